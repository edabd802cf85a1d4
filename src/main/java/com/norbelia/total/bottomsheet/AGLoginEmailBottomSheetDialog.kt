/*
 * Shows a bottom-sheet dialog with one Compose form for three flows: signing in with an account
 * and password, registering with a verification code, and resetting a forgotten password. The
 * current EmailLoginMode decides which fields are shown. All inputs live in remembered Compose
 * state. The form hands them to an activity-scoped AGLoginEmailViewModel, which sends codes, runs
 * the countdown, logs in, registers and resets passwords, and reports back through success and
 * failure callbacks. Those callbacks write into the same state (loading flag, countdown, mode), so
 * each result redraws the form. Every successful login, direct or after registration, calls
 * onLoginSuccess and then dismisses the dialog, and onCreate and onCreateDialog set the sheet
 * theme and keyboard resizing.
 */
package com.norbelia.total.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.view.WindowManager
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.activityViewModels
import com.norbelia.total.R
import com.norbelia.total.bottomsheet.base.AGComposeBottomRightCloseSheetDialog
import com.norbelia.total.country.CountryPickerFragment
import com.norbelia.total.ui.AG_COLOR_MAIN
import com.norbelia.total.ui.COLOR_3D659F
import com.norbelia.total.ui.COLOR_579647
import com.norbelia.total.ui.COLOR_WHITE
import com.norbelia.total.ui.compose.AGPrivacySafeTextFieldContainer
import com.norbelia.total.ui.compose.components.AGTestLoginCard
import com.norbelia.total.utils.AGLoginTestHelper
import com.norbelia.total.utils.AGV2UserUtils
import com.norbelia.total.utils.ToastUtils
import com.norbelia.total.utils.UmUtils
import com.norbelia.total.utils.click.FastClickUtils
import com.norbelia.total.viewmodel.AGLoginEmailViewModel
import com.norbelia.total.viewmodel.AGLoginViewModel
import java.util.Locale
import unnamed.PrivacyAgreementCheckbox

/**
 * Callers pass onLoginSuccess to react once the user is signed in. It runs just before dismiss on
 * every successful path and does nothing by default. The dialog's body is supplied by overriding
 * bottomContent of the base sheet class.
 */
class AGLoginEmailBottomSheetDialog(
    val onLoginSuccess: () -> Unit = {},
) : AGComposeBottomRightCloseSheetDialog() {

    // Obtained with activityViewModels, so the instance belongs to the hosting activity and is
    // shared with anything else that asks for it there. It is not cleared when this dialog is
    // dismissed.
    private val agLoginEmailViewModel by activityViewModels<AGLoginEmailViewModel>()

    // The getter builds a new lambda each time it is read. All form state lives in remember calls
    // inside that lambda, so values survive recomposition but return to their starting values
    // whenever the content is composed afresh. For example, a newly shown sheet always starts in
    // LOGIN mode with an empty password.
    override val bottomContent: @Composable ColumnScope.() -> Unit
        get() = {
            val (account, setAccount) = remember {
                // The account field starts with the saved login e-mail when that is non-empty,
                // otherwise with the saved login phone. Example: an empty saved e-mail and a saved
                // phone "1234567" prefill "1234567".
                mutableStateOf(
                    AGV2UserUtils.getLoginEmail().takeIf { it.isNotEmpty() }
                        ?: AGV2UserUtils.getLoginPhone()
                )
            }
            val (password, setPassword) = remember { mutableStateOf("") }
            val (verifyCode, setVerifyCode) = remember { mutableStateOf("") }
            val (countDown, setCountDown) = remember { mutableStateOf(0) }
            val (mode, setMode) = remember { mutableStateOf(EmailLoginMode.LOGIN) }
            val (inviteCode, setInviteCode) = remember { mutableStateOf("") }
            // The invite code is only offered on AnGuo builds
            val hideInviteCode = remember { !UmUtils.isAnGuo() }
            var showInviteCode by remember { mutableStateOf(false) }
            val (countryCode, setCountryCode) = remember { mutableStateOf(AGLoginViewModel.DEFAULT_AREA_CODE) }
            val agreedState = remember { mutableStateOf(false) }
            var passwordVisible by remember { mutableStateOf(false) }
            var isLoading by remember { mutableStateOf(false) }
            val context = LocalContext.current
            val accountFocusRequester = remember { FocusRequester() }
            val codeFocusRequester = remember { FocusRequester() }
            val keyboardController = LocalSoftwareKeyboardController.current

            LazyColumn {
                // The entire form is one LazyColumn item, so it is composed as a single block and
                // scrolls as a whole inside the sheet.
                item {
                    Spacer(Modifier.height(16.dp))
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The title, switch link, subtitle, password hint and submit label all
                        // branch on mode. Changing mode is the only step needed to turn the form
                        // into a different flow.
                        val title = when (mode) {
                            EmailLoginMode.LOGIN -> stringResource(R.string.password_login)
                            EmailLoginMode.REGISTER -> stringResource(R.string.register_title)
                            EmailLoginMode.FORGOT_PASSWORD -> stringResource(R.string.reset_password)
                        }
                        Text(
                            text = title,
                            color = MaterialTheme.colors.onSurface,
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Bold,
                        )
                        val switchText = when (mode) {
                            EmailLoginMode.LOGIN -> stringResource(R.string.switch_to_register)
                            EmailLoginMode.REGISTER -> stringResource(R.string.switch_to_login)
                            EmailLoginMode.FORGOT_PASSWORD -> stringResource(R.string.back_to_login)
                        }
                        Text(
                            text = switchText,
                            modifier = Modifier.clickable {
                                // Tapping the link turns LOGIN into REGISTER, while both REGISTER
                                // and FORGOT_PASSWORD go back to LOGIN. FORGOT_PASSWORD is reached
                                // only through the link under the password field. Typed values are
                                // kept across every switch.
                                setMode(
                                    when (mode) {
                                        EmailLoginMode.LOGIN -> EmailLoginMode.REGISTER
                                        else -> EmailLoginMode.LOGIN
                                    }
                                )
                            },
                            color = COLOR_3D659F,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Medium,
                        )
                    }
                    Spacer(Modifier.height(4.dp))
                    val subtitle = when (mode) {
                        EmailLoginMode.LOGIN -> stringResource(R.string.password_login_subtitle)
                        EmailLoginMode.REGISTER -> stringResource(R.string.register_subtitle)
                        EmailLoginMode.FORGOT_PASSWORD -> stringResource(R.string.sms_login_subtitle)
                    }
                    Text(text = subtitle, color = Color.Gray, fontSize = 13.sp)

                    // The test card is composed only when AGLoginTestHelper reports a test
                    // environment. Its two buttons sign in directly with a fixed or a generated
                    // phone number. They bypass the form fields, the agreement checkbox and the
                    // view model.
                    if (AGLoginTestHelper.isTestEnvironment()) {
                        Spacer(Modifier.height(14.dp))
                        AGTestLoginCard(
                            onLogin = {
                                AGLoginTestHelper.directLogin(
                                    requireActivity(),
                                    "13800000000",
                                    onSuccess = {
                                        if (isAdded) {
                                            // The success callback can arrive after the fragment
                                            // has been removed. The isAdded check keeps
                                            // onLoginSuccess and dismiss from running on a
                                            // detached dialog.
                                            onLoginSuccess()
                                            dismiss()
                                        }
                                    },
                                )
                            },
                            onRandomLogin = {
                                AGLoginTestHelper.directLogin(
                                    requireActivity(),
                                    AGLoginTestHelper.generateRandomPhone(),
                                    onSuccess = {
                                        if (isAdded) {
                                            // Same isAdded guard as the fixed-number login,
                                            // applied to the randomly generated phone.
                                            onLoginSuccess()
                                            dismiss()
                                        }
                                    },
                                )
                            },
                        )
                    }

                    Spacer(Modifier.height(20.dp))
                    // Account input, with a country code picker while the input is not an e-mail
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(54.dp)
                            .background(
                                if (MaterialTheme.colors.isLight) Color(0xFFF7F8FA) else Color(0xFF26282B),
                                RoundedCornerShape(12.dp)
                            )
                            .padding(horizontal = 12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The account text decides its kind. Any "@" makes it an e-mail and hides
                        // the country-code chip; otherwise it is treated as a phone number and the
                        // chip is shown. Typing "a@" removes the chip mid-edit, and deleting the
                        // "@" brings it back with the previously chosen code.
                        if (!account.contains("@")) {
                            Row(
                                modifier = Modifier
                                    .clickable {
                                        // The picker writes the chosen code straight into
                                        // countryCode, and the chip draws it with a leading plus,
                                        // e.g. the default "86" appears as "+86". countryCode is
                                        // sent only with registration; the login and reset calls
                                        // do not take it.
                                        CountryPickerFragment.newInstance { code -> setCountryCode(code) }
                                            .show(requireActivity().supportFragmentManager, "country")
                                    }
                                    .background(
                                        if (MaterialTheme.colors.isLight) Color.White else Color(0xFF333538),
                                        RoundedCornerShape(8.dp)
                                    )
                                    .border(
                                        1.dp,
                                        Color(if (MaterialTheme.colors.isLight) 0xFFE2E4E8 else 0xFF404245),
                                        RoundedCornerShape(8.dp)
                                    )
                                    .padding(horizontal = 10.dp, vertical = 6.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Text(
                                    text = "+$countryCode",
                                    color = MaterialTheme.colors.onSurface,
                                    fontSize = 15.sp,
                                    fontWeight = FontWeight.SemiBold,
                                )
                                Spacer(Modifier.width(4.dp))
                                Icon(
                                    imageVector = Icons.Default.ArrowDropDown,
                                    contentDescription = null,
                                    modifier = Modifier.size(16.dp),
                                    tint = Color.Gray,
                                )
                            }
                            Spacer(Modifier.width(12.dp))
                        }
                        // The Email keyboard type is used for phones and e-mails alike so the "@"
                        // key is easy to reach. Input is stored unfiltered; the format checks
                        // happen only in the send handler and in isAccountValid.
                        BasicTextField(
                            value = account,
                            onValueChange = setAccount,
                            modifier = Modifier
                                .weight(1f)
                                .focusRequester(accountFocusRequester),
                            textStyle = TextStyle(
                                color = MaterialTheme.colors.onSurface,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Medium,
                            ),
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                            singleLine = true,
                            decorationBox = { innerTextField ->
                                Box(contentAlignment = Alignment.CenterStart) {
                                    // Every field here uses the same placeholder pattern. The hint
                                    // is drawn in the same Box beneath innerTextField, and only
                                    // while the value is empty, so it vanishes with the first
                                    // typed character.
                                    if (account.isEmpty()) {
                                        Text(
                                            text = stringResource(R.string.please_input_phone_or_email),
                                            color = Color.Gray,
                                            fontSize = 14.sp,
                                        )
                                    }
                                    innerTextField()
                                }
                            },
                        )
                        // The clear icon appears only when there is text to remove. Emptying the
                        // account also brings the country chip back, since "" contains no "@".
                        if (account.isNotEmpty()) {
                            Icon(
                                imageVector = Icons.Default.Clear,
                                contentDescription = null,
                                modifier = Modifier
                                    .size(18.dp)
                                    .clickable { setAccount("") },
                                tint = Color.Gray,
                            )
                        }
                    }
                    Spacer(Modifier.height(14.dp))

                    // The verification row exists only in REGISTER and FORGOT_PASSWORD and is not
                    // composed at all in LOGIN. verifyCode still keeps what was typed and shows it
                    // again after switching back.
                    if (mode == EmailLoginMode.REGISTER || mode == EmailLoginMode.FORGOT_PASSWORD) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(54.dp)
                                .background(
                                    if (MaterialTheme.colors.isLight) Color(0xFFF7F8FA) else Color(0xFF26282B),
                                    RoundedCornerShape(12.dp)
                                )
                                .padding(horizontal = 12.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            BasicTextField(
                                value = verifyCode,
                                onValueChange = { value ->
                                    if (value.length <= 6) {
                                        // The length check runs on the raw edit before non-digits
                                        // are stripped, so an edit longer than six characters is
                                        // dropped whole rather than trimmed. Example: pasting
                                        // "12-34-56" (8 characters) leaves the field unchanged,
                                        // while typing "12a4" stores "124".
                                        setVerifyCode(value.filter { it.isDigit() })
                                    }
                                },
                                modifier = Modifier
                                    .weight(1f)
                                    .focusRequester(codeFocusRequester),
                                textStyle = TextStyle(
                                    color = MaterialTheme.colors.onSurface,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Medium,
                                ),
                                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                                singleLine = true,
                                decorationBox = { innerTextField ->
                                    Box(contentAlignment = Alignment.CenterStart) {
                                        if (verifyCode.isEmpty()) {
                                            Text(
                                                text = stringResource(R.string.please_input_verity_code),
                                                color = Color.Gray,
                                                fontSize = 14.sp,
                                            )
                                        }
                                        innerTextField()
                                    }
                                },
                            )
                            Spacer(Modifier.width(10.dp))
                            // The send handler runs its guards in a fixed order, each ending with
                            // a toast: empty account, unchecked agreement, a repeat click rejected
                            // by FastClickUtils, then the format rule for the account kind. The
                            // button is disabled while countDown is non-zero, so no new code can
                            // be requested during a running countdown.
                            Button(
                                onClick = sendCode@{
                                    if (account.isEmpty()) {
                                        ToastUtils.show(R.string.please_input_phone_or_email)
                                        return@sendCode
                                    }
                                    if (!agreedState.value) {
                                        ToastUtils.show(getString(R.string.please_agree_privacy_policy))
                                        return@sendCode
                                    }
                                    if (!FastClickUtils.validClick()) {
                                        ToastUtils.show(R.string.click_fast)
                                        return@sendCode
                                    }
                                    // The request type is "register" in REGISTER mode and "reset"
                                    // otherwise. This button is only composed in REGISTER and
                                    // FORGOT_PASSWORD, so FORGOT_PASSWORD always maps to "reset".
                                    val type = if (mode == EmailLoginMode.REGISTER) "register" else "reset"
                                    if (account.contains("@")) {
                                        if (!account.contains(".") || account.length < 5) {
                                            ToastUtils.show(R.string.please_input_your_email)
                                            return@sendCode
                                        }
                                        agLoginEmailViewModel.sendEmailCode(
                                            account,
                                            type,
                                            {
                                                // On success, focus moves to the code field and the
                                                // keyboard opens so the received code can be typed
                                                // at once. A 60-second countdown then starts: each
                                                // tick writes the remaining seconds into countDown,
                                                // and the finish callback resets it to 0, which
                                                // re-enables the button. A reply that arrives
                                                // after the sheet is closed is dropped, because
                                                // getString needs the sheet attached.
                                                if (!isAdded) return@sendEmailCode
                                                codeFocusRequester.requestFocus()
                                                keyboardController?.show()
                                                ToastUtils.show(getString(R.string.send_email_code_success))
                                                agLoginEmailViewModel.countDownCoroutines(
                                                    60,
                                                    { seconds -> setCountDown(seconds) },
                                                    { setCountDown(0) },
                                                )
                                            },
                                            { message -> ToastUtils.show(message) },
                                        )
                                    } else {
                                        // A phone number needs more than six characters, matching
                                        // isAccountValid. "1234567" is accepted; "123456" is
                                        // rejected with a toast and no request is made.
                                        // The view model sends a phone number its code by SMS.
                                        if (account.length <= 6) {
                                            ToastUtils.show(R.string.please_input_your_phone)
                                            return@sendCode
                                        }
                                        agLoginEmailViewModel.sendEmailCode(
                                            account,
                                            type,
                                            {
                                                if (!isAdded) return@sendEmailCode
                                                codeFocusRequester.requestFocus()
                                                keyboardController?.show()
                                                ToastUtils.show(getString(R.string.send_sms_success))
                                                agLoginEmailViewModel.countDownCoroutines(
                                                    60,
                                                    { seconds -> setCountDown(seconds) },
                                                    { setCountDown(0) },
                                                )
                                            },
                                            { message -> ToastUtils.show(message) },
                                        )
                                    }
                                },
                                modifier = Modifier.height(38.dp),
                                enabled = countDown == 0,
                                shape = RoundedCornerShape(8.dp),
                                colors = ButtonDefaults.buttonColors(
                                    backgroundColor = COLOR_579647,
                                    disabledBackgroundColor = COLOR_579647.copy(alpha = 0.5f),
                                ),
                                contentPadding = PaddingValues(horizontal = 14.dp, vertical = 6.dp),
                            ) {
                                // While the countdown runs, the label shows the remaining seconds,
                                // e.g. a countDown of 42 reads "42s". At 0 it returns to the send
                                // label.
                                Text(
                                    text = if (countDown > 0) "${countDown}s" else stringResource(R.string.send),
                                    color = COLOR_WHITE,
                                    fontSize = 13.sp,
                                    fontWeight = FontWeight.Medium,
                                )
                            }
                        }
                        Spacer(Modifier.height(14.dp))
                    }

                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(54.dp)
                            .background(
                                if (MaterialTheme.colors.isLight) Color(0xFFF7F8FA) else Color(0xFF26282B),
                                RoundedCornerShape(12.dp)
                            )
                            .padding(horizontal = 12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The hint follows the mode: choose a password for REGISTER, enter a new
                        // password for FORGOT_PASSWORD, or enter the existing password for LOGIN.
                        val passwordHint = when (mode) {
                            EmailLoginMode.REGISTER -> stringResource(R.string.please_set_password)
                            EmailLoginMode.FORGOT_PASSWORD -> stringResource(R.string.please_input_your_new_password)
                            else -> stringResource(R.string.please_input_your_password)
                        }
                        // PasswordVisualTransformation masks the text unless passwordVisible is
                        // on. Only the display changes; the stored and submitted value is always
                        // the plain string.
                        BasicTextField(
                            value = password,
                            onValueChange = setPassword,
                            modifier = Modifier.weight(1f),
                            textStyle = TextStyle(
                                color = MaterialTheme.colors.onSurface,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Medium,
                            ),
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                            singleLine = true,
                            visualTransformation = if (passwordVisible) VisualTransformation.None else PasswordVisualTransformation(),
                            decorationBox = { innerTextField ->
                                Box(contentAlignment = Alignment.CenterStart) {
                                    if (password.isEmpty()) {
                                        Text(text = passwordHint, color = Color.Gray, fontSize = 14.sp)
                                    }
                                    innerTextField()
                                }
                            },
                        )
                        // Toggles masking. The icon reflects the current state and shows
                        // Visibility while the password is readable.
                        IconButton(onClick = { passwordVisible = !passwordVisible }) {
                            Icon(
                                imageVector = if (passwordVisible) Icons.Default.Visibility else Icons.Default.VisibilityOff,
                                contentDescription = null,
                                tint = Color.Gray,
                            )
                        }
                    }

                    // The register and forgot-password links are offered only in LOGIN, and they
                    // are the only route into FORGOT_PASSWORD.
                    if (mode == EmailLoginMode.LOGIN) {
                        Spacer(Modifier.height(8.dp))
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 4.dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Text(
                                text = stringResource(R.string.register_new_account),
                                modifier = Modifier.clickable { setMode(EmailLoginMode.REGISTER) },
                                color = COLOR_3D659F,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Medium,
                            )
                            Text(
                                text = stringResource(R.string.forgot_password_question),
                                modifier = Modifier.clickable { setMode(EmailLoginMode.FORGOT_PASSWORD) },
                                color = COLOR_3D659F,
                                fontSize = 12.sp,
                            )
                        }
                    }

                    // The invite section needs both a build where hideInviteCode is false and
                    // REGISTER mode. It starts as a collapsed "+ label" link and expands into an
                    // input once tapped. It also stays expanded whenever a code is held, so typed
                    // text is never hidden.
                    if (!hideInviteCode && mode == EmailLoginMode.REGISTER) {
                        Spacer(Modifier.height(14.dp))
                        if (!showInviteCode && inviteCode.isEmpty()) {
                            val linkColor = if (MaterialTheme.colors.isLight) COLOR_3D659F else Color(0xFF64B5F6)
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 4.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Text(
                                    text = "+ " + stringResource(R.string.invite_code_label),
                                    modifier = Modifier.clickable { showInviteCode = true },
                                    color = linkColor,
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Medium,
                                )
                            }
                        } else {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(50.dp)
                                    .background(
                                        if (MaterialTheme.colors.isLight) Color(0xFFF7F8FA) else Color(0xFF26282B),
                                        RoundedCornerShape(12.dp)
                                    )
                                    .padding(horizontal = 12.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                AGPrivacySafeTextFieldContainer(
                                    stringResource(R.string.invite_code_label),
                                    Modifier.weight(1f),
                                    inviteCode,
                                ) {
                                    BasicTextField(
                                        value = inviteCode,
                                        onValueChange = { value ->
                                            if (value.length <= 6) {
                                                // Edits longer than six characters are ignored
                                                // whole. Accepted ones are upper-cased with
                                                // Locale.ROOT so the result does not depend on the
                                                // device language, e.g. "ab12cd" is stored as
                                                // "AB12CD". Nothing is filtered out, so spaces and
                                                // symbols pass through.
                                                setInviteCode(value.uppercase(Locale.ROOT))
                                            }
                                        },
                                        modifier = Modifier.fillMaxWidth(),
                                        textStyle = TextStyle(
                                            color = MaterialTheme.colors.onSurface,
                                            fontSize = 15.sp,
                                            fontWeight = FontWeight.Medium,
                                        ),
                                        singleLine = true,
                                        decorationBox = { innerTextField ->
                                            Box(contentAlignment = Alignment.CenterStart) {
                                                if (inviteCode.isEmpty()) {
                                                    Text(
                                                        text = stringResource(R.string.invite_code_label),
                                                        color = Color.Gray,
                                                        fontSize = 13.sp,
                                                    )
                                                }
                                                innerTextField()
                                            }
                                        },
                                    )
                                }
                                Icon(
                                    imageVector = Icons.Default.Clear,
                                    contentDescription = null,
                                    modifier = Modifier
                                        .size(18.dp)
                                        .clickable {
                                            // Clearing empties the code and collapses the section.
                                            // The link reappears only when showInviteCode is false
                                            // and the code is empty, so both must be reset.
                                            setInviteCode("")
                                            showInviteCode = false
                                        },
                                    tint = Color.Gray,
                                )
                            }
                        }
                    }

                    Spacer(Modifier.height(24.dp))
                    // agreedState is the same MutableState read by the send handler, canSubmit and
                    // the submit handler. Ticking the box here is what unlocks both actions.
                    PrivacyAgreementCheckbox(agreedState)
                    Spacer(Modifier.height(20.dp))

                    // isAccountValid repeats the send-button format rules, so submit is enabled
                    // only for accounts the send path would also accept. An e-mail needs a length
                    // of at least 5 and a dot; anything else needs more than 6 characters.
                    val isAccountValid = if (account.contains("@")) {
                        account.length >= 5 && account.contains(".")
                    } else {
                        account.length > 6
                    }
                    // canSubmit is false while a request runs, without agreement, or with an
                    // invalid account. Otherwise every mode needs a password of at least six
                    // characters, and REGISTER and FORGOT_PASSWORD also need a code of exactly 4
                    // or 6 digits. Example: password "abcdef" with code "1234" enables REGISTER;
                    // code "12345" does not.
                    val canSubmit = if (!isLoading && agreedState.value && isAccountValid) {
                        when (mode) {
                            EmailLoginMode.LOGIN -> password.length >= 6
                            EmailLoginMode.REGISTER ->
                                password.length >= 6 && (verifyCode.length == 4 || verifyCode.length == 6)
                            EmailLoginMode.FORGOT_PASSWORD ->
                                password.length >= 6 && (verifyCode.length == 4 || verifyCode.length == 6)
                        }
                    } else {
                        false
                    }
                    val buttonText = when (mode) {
                        EmailLoginMode.LOGIN -> stringResource(R.string.login)
                        EmailLoginMode.REGISTER -> stringResource(R.string.register)
                        EmailLoginMode.FORGOT_PASSWORD -> stringResource(R.string.reset_password)
                    }
                    // The button is already disabled whenever canSubmit is false. The loading and
                    // agreement checks inside the handler repeat those guards at click time,
                    // before any request starts.
                    Button(
                        onClick = submit@{
                            // Returning while loading keeps a second tap from sending another
                            // request before recomposition has disabled the button.
                            if (isLoading) {
                                return@submit
                            }
                            if (!agreedState.value) {
                                ToastUtils.show(getString(R.string.please_agree_privacy_policy))
                                return@submit
                            }
                            when (mode) {
                                EmailLoginMode.LOGIN -> {
                                    // isLoading is set before the call so the button disables and
                                    // shows the spinner. On success it is never reset, because the
                                    // dialog is dismissed; failure clears it so the user can
                                    // retry.
                                    isLoading = true
                                    agLoginEmailViewModel.loginByEmail(
                                        account,
                                        password,
                                        {
                                            // Success runs in a fixed order: toast, then the
                                            // caller's onLoginSuccess, then dismiss. The callback
                                            // therefore runs while the dialog is still showing.
                                            // A sheet closed before the reply has nothing left
                                            // to do, as in the test logins' isAdded checks.
                                            if (!isAdded) return@loginByEmail
                                            ToastUtils.show(getString(R.string.login_success))
                                            onLoginSuccess()
                                            dismiss()
                                        },
                                        { message ->
                                            isLoading = false
                                            ToastUtils.show(message)
                                        },
                                    )
                                }
                                EmailLoginMode.REGISTER -> {
                                    // Builds that hide the invite code always send an empty
                                    // string, whatever was typed; otherwise the trimmed code is
                                    // sent. An empty code is allowed, but a non-empty one must be
                                    // exactly six characters. For example, "AB12C" is rejected
                                    // with a toast and no request is made.
                                    val invite = if (hideInviteCode) "" else inviteCode.trim()
                                    if (invite.isNotEmpty() && invite.length != 6) {
                                        ToastUtils.show(R.string.invite_code_hint)
                                        return@submit
                                    }
                                    isLoading = true
                                    agLoginEmailViewModel.register(
                                        account,
                                        password,
                                        verifyCode,
                                        countryCode,
                                        invite,
                                        {
                                            // Loading is cleared before the follow-up login. If
                                            // that login fails, the button is usable again and the
                                            // form drops to LOGIN with account and password still
                                            // filled in. That failure path ignores its message and
                                            // shows no toast.
                                            isLoading = false
                                            if (!isAdded) return@register
                                            ToastUtils.show(getString(R.string.register_success))
                                            // Sign in right away with the new account; fall back to the login form on failure
                                            agLoginEmailViewModel.loginByEmail(
                                                account,
                                                password,
                                                {
                                                    onLoginSuccess()
                                                    dismiss()
                                                },
                                                { setMode(EmailLoginMode.LOGIN) },
                                            )
                                        },
                                        { message ->
                                            isLoading = false
                                            // Registration failure keeps the form in REGISTER with
                                            // every field intact, so only the rejected value needs
                                            // changing before retrying.
                                            ToastUtils.show(message)
                                        },
                                    )
                                }
                                EmailLoginMode.FORGOT_PASSWORD -> {
                                    // The reset sends the account, the new password and the code.
                                    // On success the form returns to LOGIN with the new password
                                    // still in the field, ready to sign in. Failure only clears
                                    // loading and shows the message.
                                    isLoading = true
                                    agLoginEmailViewModel.forgetPasswordByEmail(
                                        account,
                                        password,
                                        verifyCode,
                                        {
                                            isLoading = false
                                            if (!isAdded) return@forgetPasswordByEmail
                                            setMode(EmailLoginMode.LOGIN)
                                            ToastUtils.show(getString(R.string.reset_password_success_and_please_login))
                                        },
                                        { message ->
                                            isLoading = false
                                            ToastUtils.show(message)
                                        },
                                    )
                                }
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(50.dp),
                        enabled = canSubmit,
                        shape = RoundedCornerShape(25.dp),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = if (!canSubmit) AG_COLOR_MAIN.copy(alpha = 0.5f) else AG_COLOR_MAIN,
                        ),
                    ) {
                        // The spinner replaces the label while a request is in flight. canSubmit
                        // is false during that time, so the button is disabled as well.
                        if (isLoading) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(20.dp),
                                color = COLOR_WHITE,
                                strokeWidth = 2.dp,
                            )
                        } else {
                            Text(
                                text = buttonText,
                                color = COLOR_WHITE,
                                fontSize = 17.sp,
                                fontWeight = FontWeight.Medium,
                            )
                        }
                    }
                }
            }

            LaunchedEffect(Unit) {
                // Keyed on Unit, so it runs once when the content first enters composition. It
                // places the cursor in the account field and raises the keyboard so typing can
                // start immediately.
                accountFocusRequester.requestFocus()
                keyboardController?.show()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle is called in onCreate so the style is in place before onCreateDialog builds the
        // dialog. STYLE_NORMAL keeps the standard frame, and the AGBottomSheetDialog theme
        // supplies the appearance.
        setStyle(STYLE_NORMAL, R.style.AGBottomSheetDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // SOFT_INPUT_ADJUST_RESIZE is set on both the host activity's window and the dialog's
        // window. The layout then shrinks instead of being covered when the keyboard opens for the
        // fields.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return dialog
    }

}
