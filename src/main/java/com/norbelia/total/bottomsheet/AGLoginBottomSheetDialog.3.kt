/*
 * Renders the body of a login bottom sheet in Jetpack Compose. It switches between password, code,
 * registration, password-reset and QR scan layouts according to a LoginMode passed in by the
 * caller. LoginFormContent holds no state of its own: field values, the loading flag and the
 * countdown come in as plain parameters, and edits leave through callbacks. A few MutableState
 * holders (privacy consent, password visibility, invite code visibility, QR bitmap, status and
 * refresh counter) are read and written in place, so the caller owns all state and sees changes on
 * the next recomposition. Mode links only call onModeChange, so the caller must feed the new mode
 * back before the layout changes.
 */
package com.norbelia.total.bottomsheet

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norbelia.total.R
import com.norbelia.total.bottomsheet.base.AGComposeBottomRightCloseSheetDialog
import com.norbelia.total.ui.AG_COLOR_MAIN
import com.norbelia.total.ui.COLOR_3D659F
import com.norbelia.total.ui.COLOR_579647
import com.norbelia.total.ui.compose.AGPrivacySafeTextFieldContainer
import com.norbelia.total.utils.AGLoginUtils
import unnamed.PrivacyAgreementCheckbox

/**
 * Bottom sheet dialog hosting the login form. Here isBindWechatOnly affects only the QR scan
 * layout: it swaps in binding texts and removes both links back to password login, so in that case
 * QR mode has no way out on this screen.
 */
class AGLoginBottomSheetDialog(
    private val isBindWechatOnly: Boolean,
) : AGComposeBottomRightCloseSheetDialog() {

    // Body of the login sheet: the input form for the current mode, or the wechat scan panel in QR code mode.
    @Composable
    private fun ColumnScope.LoginFormContent(
        mode: LoginMode,
        onModeChange: (LoginMode) -> Unit,
        isEmail: Boolean,
        codeTip: @Composable () -> Unit,
        hideInviteCode: Boolean,
        inviteCode: String,
        privacyAgreed: MutableState<Boolean>,
        account: String,
        isLoading: Boolean,
        password: String,
        code: String,
        onSubmit: (LoginMode) -> Unit,
        onSmsLogin: (String) -> Unit,
        qrBitmap: MutableState<Bitmap?>,
        qrStatus: MutableState<String>,
        qrRefreshTrigger: MutableState<Int>,
        onAccountChange: (String) -> Unit,
        onAccountFocusChanged: (Boolean) -> Unit,
        accountFocusRequester: FocusRequester,
        inputFocusRequester: FocusRequester,
        onPasswordChange: (String) -> Unit,
        passwordVisible: MutableState<Boolean>,
        countdown: Int,
        onSendCode: () -> Unit,
        onCodeChange: (String) -> Unit,
        smsAccount: String,
        showInviteCode: MutableState<Boolean>,
        onInviteCodeChange: (String) -> Unit,
        context: Context,
    ) {
        // Two exclusive layouts: every form mode shares this branch, while QR_CODE takes the else
        // branch with the scan panel. Because the branches never coexist, the focus requesters and
        // remembered values of one branch leave composition when the mode crosses over.
        if (mode != LoginMode.QR_CODE) {
            Spacer(Modifier.height(16.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A when used as an expression over the enum must name every LoginMode constant,
                // so QR_CODE appears here even though this branch runs only for the other modes.
                // Email and phone accounts get different wording for register and password login.
                val title = when (mode) {
                    LoginMode.FORGOT_PASSWORD -> stringResource(R.string.reset_password)
                    LoginMode.REGISTER ->
                        stringResource(if (isEmail) R.string.email_register else R.string.register_title)

                    LoginMode.PASSWORD ->
                        stringResource(if (isEmail) R.string.email_login else R.string.password_login)

                    LoginMode.SMS -> stringResource(R.string.wechat_priority_code_login)
                    LoginMode.QR_CODE -> stringResource(R.string.login)
                }
                Text(
                    title,
                    color = MaterialTheme.colors.onBackground,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                )

                // Header link target: from reset or register it leads back to PASSWORD, and from
                // password or code login it leads to REGISTER. An empty text means no link is
                // drawn, which the isNotEmpty check below relies on.
                val switchText = when (mode) {
                    LoginMode.FORGOT_PASSWORD, LoginMode.REGISTER -> stringResource(R.string.switch_to_login)
                    LoginMode.PASSWORD, LoginMode.SMS -> stringResource(R.string.register_new_account)
                    LoginMode.QR_CODE -> ""
                }
                if (switchText.isNotEmpty()) {
                    Text(
                        switchText,
                        modifier = Modifier.clickable {
                            // The target is recomputed inside the click lambda from the captured
                            // mode, so it always matches the link text shown by this composition.
                            onModeChange(
                                when (mode) {
                                    LoginMode.FORGOT_PASSWORD, LoginMode.REGISTER -> LoginMode.PASSWORD
                                    else -> LoginMode.REGISTER
                                }
                            )
                        },
                        color = COLOR_3D659F,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Medium,
                    )
                }
            }

            Spacer(Modifier.height(4.dp))

            // Secondary line under the title. It uses the same empty-string convention as
            // switchText to hide itself.
            val subtitle = when (mode) {
                LoginMode.FORGOT_PASSWORD ->
                    stringResource(if (isEmail) R.string.email_reset_subtitle else R.string.reset_password)

                LoginMode.REGISTER ->
                    stringResource(if (isEmail) R.string.email_register_subtitle else R.string.register_subtitle)

                LoginMode.PASSWORD ->
                    stringResource(if (isEmail) R.string.email_login_subtitle else R.string.password_login_subtitle)

                LoginMode.SMS -> stringResource(R.string.wechat_priority_code_subtitle)
                LoginMode.QR_CODE -> ""
            }
            if (subtitle.isNotEmpty()) {
                Text(subtitle, color = Color.Gray, fontSize = 12.sp)
            }

            Spacer(Modifier.height(18.dp))

            // Account row: area code chip (phone only), account field and clear icon
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(52.dp)
                    .background(
                        if (MaterialTheme.colors.isLight) Color(0xFFF7F8FA) else Color(0xFF26282B),
                        RoundedCornerShape(12.dp)
                    )
                    .padding(horizontal = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The area code chip appears only for phone accounts. Email mode drops it and the
                // spacer after it, so the account field starts at the row's edge. Tapping the chip
                // calls showAreaCodePicker, and the label is rebuilt from
                // agLoginViewModel.areaCode on each recomposition, so 86 is shown as +86.
                if (!isEmail) {
                    Row(
                        modifier = Modifier
                            .clickable { showAreaCodePicker() }
                            .background(
                                if (MaterialTheme.colors.isLight) Color.White else Color(0xFF333538),
                                RoundedCornerShape(8.dp)
                            )
                            .border(
                                1.dp,
                                if (MaterialTheme.colors.isLight) Color(0xFFE2E4E8) else Color(0xFF404245),
                                RoundedCornerShape(8.dp)
                            )
                            .padding(horizontal = 10.dp, vertical = 6.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            "+" + agLoginViewModel.areaCode.value,
                            color = MaterialTheme.colors.onBackground,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.SemiBold,
                        )
                        Spacer(Modifier.width(4.dp))
                        Icon(
                            Icons.Default.ArrowDropDown,
                            contentDescription = null,
                            modifier = Modifier.size(16.dp),
                            tint = Color.Gray,
                        )
                    }
                    Spacer(Modifier.width(10.dp))
                }
                // Modifier.weight(1f) lets the field take all the width left after the chip and
                // the clear icon. The current account is passed to the container along with the
                // placeholder text.
                AGPrivacySafeTextFieldContainer(
                    stringResource(R.string.please_input_phone_or_email),
                    Modifier.weight(1f),
                    account,
                ) {
                    // Edits are not stored here: onAccountChange must update the caller's state,
                    // which flows back in as account, or typed text is dropped. Focus changes go
                    // to the caller through onAccountFocusChanged, and accountFocusRequester lets
                    // the caller move focus into this field.
                    BasicTextField(
                        value = account,
                        onValueChange = onAccountChange,
                        modifier = Modifier
                            .fillMaxWidth()
                            .focusRequester(accountFocusRequester)
                            .onFocusChanged { onAccountFocusChanged(it.isFocused) },
                        singleLine = true,
                    )
                }
                // The clear icon appears only when there is text. It clears through the same
                // callback as typing, so the caller sees a single path for every account edit.
                if (account.isNotEmpty()) {
                    Icon(
                        Icons.Default.Clear,
                        contentDescription = null,
                        modifier = Modifier
                            .size(18.dp)
                            .clickable { onAccountChange("") },
                        tint = Color.Gray,
                    )
                }
            }

            Spacer(Modifier.height(12.dp))

            // Exactly one of the following mode blocks is composed. inputFocusRequester is
            // attached to the password field here and to the code field in the other modes, so at
            // any moment it targets one field: the first input after the account.
            if (mode == LoginMode.PASSWORD) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(52.dp)
                        .background(
                            if (MaterialTheme.colors.isLight) Color(0xFFF7F8FA) else Color(0xFF26282B),
                            RoundedCornerShape(12.dp)
                        )
                        .padding(horizontal = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Unlike the code fields, password fields pass no current value to the
                    // container.
                    AGPrivacySafeTextFieldContainer(
                        stringResource(R.string.please_input_your_password),
                        Modifier.weight(1f),
                    ) {
                        // Masking follows the shared passwordVisible holder. All three password
                        // fields and their eye icons read it, so a choice made in one mode carries
                        // over after switching modes.
                        BasicTextField(
                            value = password,
                            onValueChange = onPasswordChange,
                            modifier = Modifier
                                .fillMaxWidth()
                                .focusRequester(inputFocusRequester),
                            singleLine = true,
                            visualTransformation = if (passwordVisible.value) VisualTransformation.None
                            else PasswordVisualTransformation(),
                        )
                    }
                    // The toggle writes straight into the caller's MutableState, and the
                    // recomposition that follows flips the mask and the icon together.
                    IconButton(onClick = { passwordVisible.value = !passwordVisible.value }) {
                        Icon(
                            if (passwordVisible.value) Icons.Default.Visibility else Icons.Default.VisibilityOff,
                            contentDescription = null,
                            tint = Color.Gray,
                        )
                    }
                }

                Spacer(Modifier.height(8.dp))

                // Phone accounts get two links: code login on the left and forgot password on the
                // right. Email accounts have no code login link, so End arrangement keeps the one
                // remaining link right-aligned.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 4.dp),
                    horizontalArrangement = if (!isEmail) Arrangement.SpaceBetween else Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    if (!isEmail) {
                        Text(
                            stringResource(R.string.wechat_priority_code_login),
                            modifier = Modifier.clickable { onModeChange(LoginMode.SMS) },
                            color = COLOR_3D659F,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium,
                        )
                    }
                    // The forgot password link is offered for both account types.
                    Text(
                        stringResource(R.string.forgot_password_question),
                        modifier = Modifier.clickable { onModeChange(LoginMode.FORGOT_PASSWORD) },
                        color = COLOR_3D659F,
                        fontSize = 12.sp,
                    )
                }
            } else if (mode == LoginMode.SMS) {
                // Code login shows a code field and a send button and asks for no password.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(52.dp)
                        .background(
                            if (MaterialTheme.colors.isLight) Color(0xFFF7F8FA) else Color(0xFF26282B),
                            RoundedCornerShape(12.dp)
                        )
                        .padding(horizontal = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    AGPrivacySafeTextFieldContainer(
                        stringResource(R.string.please_input_verity_code),
                        Modifier.weight(1f),
                        code,
                    ) {
                        // The keyboard Done action logs in through onSmsLogin with smsAccount. The
                        // main button further down calls the same callback with account instead.
                        BasicTextField(
                            value = code,
                            onValueChange = onCodeChange,
                            modifier = Modifier
                                .fillMaxWidth()
                                .focusRequester(inputFocusRequester),
                            singleLine = true,
                            keyboardActions = KeyboardActions(onDone = { onSmsLogin(smsAccount) }),
                        )
                    }
                    Spacer(Modifier.width(10.dp))
                    // The send button is live only when countdown is 0. While a countdown runs,
                    // for example countdown = 42, the button is disabled, drawn with the faded
                    // background and labelled 42s. The caller must bring countdown back to 0 to
                    // enable it again.
                    Button(
                        onClick = onSendCode,
                        modifier = Modifier.height(36.dp),
                        enabled = countdown == 0,
                        shape = RoundedCornerShape(8.dp),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = COLOR_579647,
                            disabledBackgroundColor = COLOR_579647.copy(alpha = 0.5f),
                        ),
                        contentPadding = PaddingValues(horizontal = 14.dp, vertical = 6.dp),
                    ) {
                        Text(
                            if (countdown == 0) stringResource(R.string.get_verity_code) else "${countdown}s",
                            color = Color.White,
                            fontSize = 12.sp,
                        )
                    }
                }
                // codeTip is a slot supplied by the caller and drawn under the code row, so each
                // code mode can show its own hint without this function knowing its content.
                codeTip()

                Spacer(Modifier.height(8.dp))

                // A single link that returns to PASSWORD mode through onModeChange.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        stringResource(R.string.password_login),
                        modifier = Modifier.clickable { onModeChange(LoginMode.PASSWORD) },
                        color = COLOR_3D659F,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                    )
                }
            } else if (mode == LoginMode.REGISTER) {
                // Registration asks for the code first and then a new password. The send button
                // follows the same countdown rules as in code login.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(52.dp)
                        .background(
                            if (MaterialTheme.colors.isLight) Color(0xFFF7F8FA) else Color(0xFF26282B),
                            RoundedCornerShape(12.dp)
                        )
                        .padding(horizontal = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    AGPrivacySafeTextFieldContainer(
                        stringResource(R.string.please_input_verity_code),
                        Modifier.weight(1f),
                        code,
                    ) {
                        // The code field takes inputFocusRequester and the password field further
                        // down does not, so a focus request lands on the code field in this mode.
                        BasicTextField(
                            value = code,
                            onValueChange = onCodeChange,
                            modifier = Modifier
                                .fillMaxWidth()
                                .focusRequester(inputFocusRequester),
                            singleLine = true,
                        )
                    }
                    Spacer(Modifier.width(10.dp))
                    Button(
                        onClick = onSendCode,
                        modifier = Modifier.height(36.dp),
                        enabled = countdown == 0,
                        shape = RoundedCornerShape(8.dp),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = COLOR_579647,
                            disabledBackgroundColor = COLOR_579647.copy(alpha = 0.5f),
                        ),
                        contentPadding = PaddingValues(horizontal = 14.dp, vertical = 6.dp),
                    ) {
                        Text(
                            if (countdown == 0) stringResource(R.string.get_verity_code) else "${countdown}s",
                            color = Color.White,
                            fontSize = 12.sp,
                        )
                    }
                }
                codeTip()

                Spacer(Modifier.height(12.dp))

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(52.dp)
                        .background(
                            if (MaterialTheme.colors.isLight) Color(0xFFF7F8FA) else Color(0xFF26282B),
                            RoundedCornerShape(12.dp)
                        )
                        .padding(horizontal = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    AGPrivacySafeTextFieldContainer(
                        stringResource(R.string.please_set_password),
                        Modifier.weight(1f),
                    ) {
                        // This field shares password, onPasswordChange and passwordVisible with
                        // the login-mode password field. Text typed in one mode is therefore still
                        // there after switching, as long as the caller keeps it.
                        BasicTextField(
                            value = password,
                            onValueChange = onPasswordChange,
                            modifier = Modifier.fillMaxWidth(),
                            singleLine = true,
                            visualTransformation = if (passwordVisible.value) VisualTransformation.None
                            else PasswordVisualTransformation(),
                        )
                    }
                    IconButton(onClick = { passwordVisible.value = !passwordVisible.value }) {
                        Icon(
                            if (passwordVisible.value) Icons.Default.Visibility else Icons.Default.VisibilityOff,
                            contentDescription = null,
                            tint = Color.Gray,
                        )
                    }
                }
            } else if (mode == LoginMode.FORGOT_PASSWORD) {
                // Reset mirrors registration: code row, tip slot, then the new password row, with
                // the same validity rules applied further down.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(52.dp)
                        .background(
                            if (MaterialTheme.colors.isLight) Color(0xFFF7F8FA) else Color(0xFF26282B),
                            RoundedCornerShape(12.dp)
                        )
                        .padding(horizontal = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    AGPrivacySafeTextFieldContainer(
                        stringResource(R.string.please_input_verity_code),
                        Modifier.weight(1f),
                        code,
                    ) {
                        BasicTextField(
                            value = code,
                            onValueChange = onCodeChange,
                            modifier = Modifier
                                .fillMaxWidth()
                                .focusRequester(inputFocusRequester),
                            singleLine = true,
                        )
                    }
                    Spacer(Modifier.width(10.dp))
                    Button(
                        onClick = onSendCode,
                        modifier = Modifier.height(36.dp),
                        enabled = countdown == 0,
                        shape = RoundedCornerShape(8.dp),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = COLOR_579647,
                            disabledBackgroundColor = COLOR_579647.copy(alpha = 0.5f),
                        ),
                        contentPadding = PaddingValues(horizontal = 14.dp, vertical = 6.dp),
                    ) {
                        Text(
                            if (countdown == 0) stringResource(R.string.get_verity_code) else "${countdown}s",
                            color = Color.White,
                            fontSize = 12.sp,
                        )
                    }
                }
                // Placed between the code row and the new password row, as in registration.
                codeTip()

                Spacer(Modifier.height(12.dp))

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(52.dp)
                        .background(
                            if (MaterialTheme.colors.isLight) Color(0xFFF7F8FA) else Color(0xFF26282B),
                            RoundedCornerShape(12.dp)
                        )
                        .padding(horizontal = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    AGPrivacySafeTextFieldContainer(
                        stringResource(R.string.please_input_new_password),
                        Modifier.weight(1f),
                    ) {
                        BasicTextField(
                            value = password,
                            onValueChange = onPasswordChange,
                            modifier = Modifier.fillMaxWidth(),
                            singleLine = true,
                            visualTransformation = if (passwordVisible.value) VisualTransformation.None
                            else PasswordVisualTransformation(),
                        )
                    }
                    IconButton(onClick = { passwordVisible.value = !passwordVisible.value }) {
                        Icon(
                            if (passwordVisible.value) Icons.Default.Visibility else Icons.Default.VisibilityOff,
                            contentDescription = null,
                            tint = Color.Gray,
                        )
                    }
                }
            }

            // Optional invite code, only when registering or logging in by code
            if (!hideInviteCode && (mode == LoginMode.REGISTER || mode == LoginMode.SMS)) {
                Spacer(Modifier.height(12.dp))
                // The collapsed link shows only while the flag is false and no code is held. An
                // invite code the caller already holds, such as a prefilled one, opens the field
                // even when showInviteCode is false.
                if (!showInviteCode.value && inviteCode.isEmpty()) {
                    // The link color changes with the theme. In light theme it is the same
                    // COLOR_3D659F used by the other links.
                    val linkColor = if (MaterialTheme.colors.isLight) COLOR_3D659F else Color(0xFF64B5F6)
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Tapping only sets the flag. The field appears on the next recomposition
                        // and starts empty unless inviteCode already has a value.
                        Text(
                            "+ " + stringResource(R.string.invite_code_label),
                            modifier = Modifier.clickable { showInviteCode.value = true },
                            color = linkColor,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium,
                        )
                    }
                } else {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(48.dp)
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
                                onValueChange = onInviteCodeChange,
                                modifier = Modifier.fillMaxWidth(),
                                singleLine = true,
                            )
                        }
                        Icon(
                            Icons.Default.Clear,
                            contentDescription = null,
                            modifier = Modifier
                                .size(18.dp)
                                .clickable {
                                    // Both steps are needed to collapse back to the link. Clearing
                                    // alone leaves showInviteCode true, and resetting the flag
                                    // alone leaves a non-empty inviteCode that keeps the field
                                    // open.
                                    onInviteCodeChange("")
                                    showInviteCode.value = false
                                },
                            tint = Color.Gray,
                        )
                    }
                }
            }

            Spacer(Modifier.height(20.dp))
            // The checkbox is handed the shared privacyAgreed holder. Both wechat entries below
            // read that holder and ignore taps while it is false.
            PrivacyAgreementCheckbox(privacyAgreed)
            Spacer(Modifier.height(16.dp))

            val accountValid = if (isEmail) account.length >= 5 && account.contains(".") else account.length > 6
            // isLoading or an invalid account blocks submission in every mode. Otherwise, reset
            // and register need a password of at least 6 characters plus a code of exactly 4 or 6
            // characters, so 12345 fails. Password login checks only the password, code login
            // checks only the code, and QR_CODE never submits from this form.
            val canSubmit = if (!isLoading && accountValid) {
                when (mode) {
                    LoginMode.FORGOT_PASSWORD -> password.length >= 6 && (code.length == 4 || code.length == 6)
                    LoginMode.REGISTER -> password.length >= 6 && (code.length == 4 || code.length == 6)
                    LoginMode.PASSWORD -> password.length >= 6
                    LoginMode.SMS -> code.length == 4 || code.length == 6
                    LoginMode.QR_CODE -> false
                }
            } else {
                false
            }

            // Sets the label for each mode. QR_CODE is listed only because the when expression
            // must cover every constant.
            val buttonText = when (mode) {
                LoginMode.FORGOT_PASSWORD -> stringResource(R.string.reset_password)
                LoginMode.REGISTER -> stringResource(R.string.register)
                LoginMode.PASSWORD -> stringResource(if (isEmail) R.string.email_login else R.string.login)
                LoginMode.SMS, LoginMode.QR_CODE -> stringResource(R.string.login)
            }
            // Code login sends the typed account to onSmsLogin. Every other mode passes the mode
            // itself to onSubmit, leaving the caller to choose the register, reset or password
            // request.
            Button(
                onClick = {
                    if (!isLoading) {
                        if (mode == LoginMode.SMS) onSmsLogin(account) else onSubmit(mode)
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                enabled = canSubmit,
                shape = RoundedCornerShape(24.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = if (!canSubmit) AG_COLOR_MAIN.copy(alpha = 0.5f) else AG_COLOR_MAIN,
                ),
            ) {
                // While loading, a spinner replaces the label. canSubmit is false then, so the
                // button is also disabled.
                if (isLoading) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(20.dp),
                        color = Color.White,
                        strokeWidth = 2.dp,
                    )
                } else {
                    Text(buttonText, color = Color.White)
                }
            }

            Spacer(Modifier.height(16.dp))

            // remember keeps each support check from running on every recomposition. The checks
            // run again only when this branch re-enters composition, for example after returning
            // from QR mode. If both are false, the divider and the whole wechat row are hidden.
            val supportWechatLogin = remember { AGLoginUtils.isSupportWechatLogin() }
            val supportWechatScanLogin = remember { AGLoginUtils.isSupportWechatScanLogin() }
            if (supportWechatScanLogin || supportWechatLogin) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Two weighted boxes split the leftover width equally, so the hairlines on
                    // either side of the caption have the same length.
                    Box(
                        Modifier
                            .weight(1f)
                            .height(0.6.dp)
                            .background(MaterialTheme.colors.onBackground.copy(alpha = 0.15f))
                    )
                    Text(
                        stringResource(R.string.other_login_ways),
                        modifier = Modifier.padding(horizontal = 10.dp),
                        color = Color.Gray,
                        fontSize = 12.sp,
                    )
                    Box(
                        Modifier
                            .weight(1f)
                            .height(0.6.dp)
                            .background(MaterialTheme.colors.onBackground.copy(alpha = 0.15f))
                    )
                }

                Spacer(Modifier.height(12.dp))

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The 10dp gap after this chip sits inside the same if, so when the scan chip
                    // is shown alone no empty gap pushes it off center.
                    if (supportWechatLogin) {
                        Row(
                            modifier = Modifier
                                .clickable {
                                    // Without privacy consent the tap does nothing, and no message
                                    // is shown here. loginWithWechat receives the context passed
                                    // into this function.
                                    if (privacyAgreed.value) loginWithWechat(context)
                                }
                                .background(COLOR_579647.copy(alpha = 0.08f), RoundedCornerShape(18.dp))
                                .border(1.dp, COLOR_579647.copy(alpha = 0.35f), RoundedCornerShape(18.dp))
                                .padding(horizontal = 10.dp, vertical = 7.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Image(
                                painterResource(R.mipmap.wechat),
                                contentDescription = null,
                                modifier = Modifier.size(16.dp),
                            )
                            Spacer(Modifier.width(5.dp))
                            // softWrap false with maxLines 1 keeps each chip label on a single
                            // line, so both chips keep the same height side by side.
                            Text(
                                stringResource(R.string.wechat_one_key_login),
                                color = COLOR_579647,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Medium,
                                softWrap = false,
                                maxLines = 1,
                            )
                        }
                        Spacer(Modifier.width(10.dp))
                    }
                    if (supportWechatScanLogin) {
                        Row(
                            modifier = Modifier
                                .clickable {
                                    // Entering QR mode also needs consent, and the mode change
                                    // itself is left to the caller through onModeChange.
                                    if (privacyAgreed.value) onModeChange(LoginMode.QR_CODE)
                                }
                                .background(
                                    Color(if (MaterialTheme.colors.isLight) 0xFFF5F6F8 else 0xFF2C2D30),
                                    RoundedCornerShape(18.dp)
                                )
                                .border(
                                    1.dp,
                                    if (MaterialTheme.colors.isLight) Color(0xFFE2E4E8) else Color(0xFF404245),
                                    RoundedCornerShape(18.dp)
                                )
                                .padding(horizontal = 10.dp, vertical = 7.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // An Icon with Color.Unspecified tint keeps the image's own colors
                            // instead of applying the default tint.
                            Icon(
                                painterResource(R.mipmap.wechat),
                                contentDescription = null,
                                modifier = Modifier.size(16.dp),
                                tint = Color.Unspecified,
                            )
                            Spacer(Modifier.width(5.dp))
                            Text(
                                stringResource(R.string.wechat_scan_login),
                                color = MaterialTheme.colors.onBackground,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Medium,
                                softWrap = false,
                                maxLines = 1,
                            )
                        }
                    }
                }

                Spacer(Modifier.height(16.dp))
            }
        } else {
            // QR layout, from top to bottom: title and tip, the code panel with status overlays,
            // an optional save button and an optional exit to password login.
            Spacer(Modifier.height(16.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    stringResource(
                        if (isBindWechatOnly) R.string.bind_wechat_scan_title else R.string.scan_login_unified_title
                    ),
                    color = MaterialTheme.colors.onBackground,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                )
                // In bind-only use, the header link back to password login is left out, and so is
                // the bottom button further down.
                if (!isBindWechatOnly) {
                    Text(
                        stringResource(R.string.password_login),
                        modifier = Modifier.clickable { onModeChange(LoginMode.PASSWORD) },
                        color = COLOR_3D659F,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Medium,
                    )
                }
            }

            Spacer(Modifier.height(4.dp))

            Text(
                stringResource(if (isBindWechatOnly) R.string.bind_wechat_scan_tip else R.string.wechat_scan_login_tip),
                color = Color.Gray,
                fontSize = 13.sp,
            )

            Spacer(Modifier.height(24.dp))

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(230.dp),
                contentAlignment = Alignment.Center,
            ) {
                // Unlike the themed rows above, the panel keeps a white background in both themes,
                // so the code is always drawn on the same background.
                Box(
                    modifier = Modifier
                        .size(210.dp)
                        .background(Color.White, RoundedCornerShape(16.dp))
                        .border(1.dp, Color(0xFFE5E5E5), RoundedCornerShape(16.dp))
                        .padding(10.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    // Nothing is drawn here until a bitmap arrives. The status overlays below are
                    // drawn over the bitmap or over the empty panel.
                    if (qrBitmap.value != null) {
                        Image(
                            qrBitmap.value!!.asImageBitmap(),
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize(),
                        )
                    }

                    // Overlay drawn on top of the QR code for the current scan status
                    when (qrStatus.value) {
                        "loading" -> {
                            // Status is matched as plain strings. loading, scanned, expired and
                            // error get overlays; any other value, including waiting, leaves the
                            // code uncovered. The loading spinner sits over any bitmap already
                            // present.
                            Column(
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally,
                            ) {
                                CircularProgressIndicator(
                                    modifier = Modifier.size(36.dp),
                                    color = COLOR_579647,
                                )
                                Spacer(Modifier.height(12.dp))
                                Text(
                                    stringResource(R.string.loading_qrcode),
                                    color = Color.Gray,
                                    fontSize = 13.sp,
                                )
                            }
                        }

                        "scanned" -> {
                            // The scanned overlay fills the panel and has no click handler. It
                            // only reports progress and cannot be tapped.
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .background(Color(0xE6FFFFFF), RoundedCornerShape(12.dp)),
                                contentAlignment = Alignment.Center,
                            ) {
                                Column(
                                    modifier = Modifier.padding(16.dp),
                                    verticalArrangement = Arrangement.Center,
                                    horizontalAlignment = Alignment.CenterHorizontally,
                                ) {
                                    Icon(
                                        Icons.Default.CheckCircle,
                                        contentDescription = null,
                                        modifier = Modifier.size(48.dp),
                                        tint = COLOR_579647,
                                    )
                                    Spacer(Modifier.height(10.dp))
                                    Text(
                                        stringResource(R.string.wechat_scan_scanned_tip),
                                        color = Color(0xFF333333),
                                        fontSize = 14.sp,
                                        fontWeight = FontWeight.Medium,
                                    )
                                }
                            }
                        }

                        "expired", "error" -> {
                            // The expired and error cases share one overlay and one action. A tap
                            // increments qrRefreshTrigger, for example from 3 to 4, so every retry
                            // gives any code observing the counter a new value, however many times
                            // it is tapped.
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .background(Color(0xE6FFFFFF), RoundedCornerShape(12.dp))
                                    .clickable { qrRefreshTrigger.value = qrRefreshTrigger.value + 1 },
                                contentAlignment = Alignment.Center,
                            ) {
                                Column(
                                    verticalArrangement = Arrangement.Center,
                                    horizontalAlignment = Alignment.CenterHorizontally,
                                ) {
                                    Icon(
                                        Icons.Default.Refresh,
                                        contentDescription = null,
                                        modifier = Modifier.size(42.dp),
                                        tint = COLOR_3D659F,
                                    )
                                    Spacer(Modifier.height(8.dp))
                                    Text(
                                        stringResource(R.string.qrcode_expired_click_retry),
                                        color = COLOR_3D659F,
                                        fontSize = 14.sp,
                                        fontWeight = FontWeight.Medium,
                                    )
                                }
                            }
                        }
                    }
                }
            }

            Spacer(Modifier.height(16.dp))

            // Saving is offered only while a bitmap exists and the status is exactly waiting, so a
            // code that is loading, scanned, expired or in error cannot be saved. The click reads
            // the bitmap again through ?.let, so a bitmap cleared before the tap is skipped rather
            // than passed to saveQrCodeToAlbum.
            if (qrBitmap.value != null && qrStatus.value == "waiting") {
                OutlinedButton(
                    onClick = { qrBitmap.value?.let { saveQrCodeToAlbum(it) } },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(44.dp),
                    shape = RoundedCornerShape(22.dp),
                    border = BorderStroke(1.dp, COLOR_579647),
                    colors = ButtonDefaults.outlinedButtonColors(
                        backgroundColor = COLOR_579647.copy(alpha = 0.08f),
                        contentColor = COLOR_579647,
                    ),
                ) {
                    Text(stringResource(R.string.save_qrcode), color = COLOR_579647)
                }
                Spacer(Modifier.height(12.dp))
            }

            // The bottom button back to PASSWORD mode, hidden in bind-only use.
            if (!isBindWechatOnly) {
                Button(
                    onClick = { onModeChange(LoginMode.PASSWORD) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp),
                    shape = RoundedCornerShape(24.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = COLOR_579647),
                ) {
                    Text(stringResource(R.string.password_login), color = Color.White)
                }
                Spacer(Modifier.height(16.dp))
            }
        }
    }
}
