/*
 * Shows a Compose login sheet with three modes: SMS code, password, and password recovery inside
 * the sheet. It passes the entered credentials to AGLoginViewModel. All input lives in Compose
 * state remembered inside bottomContent, and loginMode picks which fields and which bottom links
 * are drawn. codeText is shared: it holds the code in the SMS and recovery modes and the password
 * in password mode. Both login paths run the view model's suspend calls in the fragment's
 * lifecycleScope and toast the returned message or the exception's message. On success they call
 * handleLoginSuccessWithPasswordCheck, which dismisses the sheet once and then asks AGLoginUtils
 * to prompt for a password on the host activity.
 */
package com.norbelia.total.bottomsheet

import android.content.Intent
import android.graphics.Bitmap
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.norbelia.total.R
import com.norbelia.total.activity.ForgotPasswordActivity
import com.norbelia.total.bottomsheet.base.AGComposeBottomRightCloseSheetDialog
import com.norbelia.total.ui.COLOR_WHITE
import com.norbelia.total.utils.AGLoginUtils
import com.norbelia.total.viewmodel.AGLoginViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A fragment-based sheet whose Compose body is the bottomContent override below. The success
 * handling is kept in fields of the fragment, so it outlives any single composition of that body.
 */
class AGLoginBottomSheetDialog : AGComposeBottomRightCloseSheetDialog() {

    /**
     * Obtained with the fragment viewModels delegate, so it is scoped to this dialog fragment and
     * survives its recreation on a configuration change, but not a new dialog instance.
     */
    val agLoginViewModel: AGLoginViewModel by viewModels()

    /**
     * Handed to AGLoginUtils as onContinue, so it runs only when the password prompt lets the flow
     * continue; its body is empty here.
     */
    private val onLoginSuccess: () -> Unit = {

    }
    /**
     * Guard for handleLoginSuccessWithPasswordCheck. It is set once and never reset, so one dialog
     * instance runs the success path at most once, even if several login coroutines succeed.
     */
    private var loginSuccessHandled = false

    /**
     * Reads activity into a local before dismissing, because once the fragment is detached
     * activity returns null and the prompt would have no owner. dismissAllowingStateLoss is used
     * so that dismissing does not throw if the host has already saved its state, which a coroutine
     * finishing in the background can run into.
     */
    private fun handleLoginSuccessWithPasswordCheck() {
        if (loginSuccessHandled) return
        loginSuccessHandled = true
        val parentActivity = activity
        // Dismisses only while still attached to a host.
        if (isAdded) {
            dismissAllowingStateLoss()
        }
        // When a window exists, the prompt is posted 350 ms later on its decor view. It then runs
        // on the main thread after the dismissal has had time to take effect, rather than in the
        // same pass.
        val decorView = parentActivity?.window?.decorView
        if (decorView != null) {
            decorView.postDelayed({
                AGLoginUtils.promptSetPasswordIfNeeded(
                    owner = parentActivity,
                    onContinue = { onLoginSuccess() }
                )
            }, 350L)
        } else {
            // Without a decor view, the prompt is requested at once with whatever owner was
            // captured above.
            AGLoginUtils.promptSetPasswordIfNeeded(
                owner = parentActivity,
                onContinue = { onLoginSuccess() }
            )
        }
    }

    /**
     * The composable body of the sheet. Every state but loginMode is held with remember, so text,
     * countdown and visibility reset when the composition is recreated. loginMode uses
     * rememberSaveable and keeps the chosen mode across recreation, such as a rotation.
     */
    override val bottomContent
        @Composable get() = bottomContent@{
            var inputText by remember { mutableStateOf("") }
            var codeText by remember { mutableStateOf("") }
            var passwordText by remember { mutableStateOf("") }
            // Seconds left before a send button reacts again; 0 means idle. The SMS and recovery
            // rows share it, so switching between them does not restart it.
            var countdown by remember { mutableIntStateOf(0) }
            var loginMode by rememberSaveable { mutableStateOf(LoginMode.SMS) }
            var passwordVisible by remember { mutableStateOf(false) }
            var captchaBitmap by remember { mutableStateOf<Bitmap?>(null) }
            // 验证码渠道，决定验证码的位数
            val codeChannel by remember { mutableStateOf("") }
            // 为 true 时在弹窗内找回密码，否则打开找回密码页面
            val resetPasswordInSheet by remember { mutableStateOf(true) }
            // One requester attached to the account field and to whichever second field the
            // current mode shows.
            val focusRequester = remember { FocusRequester() }

            // Checks shape only: exactly 11 characters with a leading 1. Digits are not checked
            // here; normalizeAccountInput has already kept only digits when the login button calls
            // this.
            fun isValidPhone(input: String): Boolean {
                return input.length == 11 && input.startsWith("1")
            }

            // Uses the platform EMAIL_ADDRESS pattern with matches(), so the whole string must be
            // an address. Surrounding spaces make it fail, which is why callers trim first.
            fun isValidEmail(input: String): Boolean {
                return android.util.Patterns.EMAIL_ADDRESS.matcher(input).matches()
            }

            // The account rule for every mode, SMS included: a phone-shaped string or an email.
            fun isValidPasswordAccount(input: String): Boolean {
                return isValidPhone(input) || isValidEmail(input)
            }

            // Turns the raw account text into the value that is validated and sent. A trimmed
            // email passes unchanged. Anything else keeps only the part after the last space, then
            // only its digits, which drops a prefix such as an area code: "+86 100-0000-0000"
            // becomes "10000000000", which isValidPhone accepts.
            fun normalizeAccountInput(input: String): String {
                val trimmed = input.trim()
                return if (isValidEmail(trimmed)) {
                    trimmed
                } else {
                    trimmed.substringAfterLast(" ").filter { it.isDigit() }
                }
            }


            // Captured during composition so the click handlers and coroutines below can show
            // toasts and pass a Context to the view model.
            val context = LocalContext.current

            // Called by the SMS field's auto-login and by the login button. It reads inputText
            // when called, not when the code was typed, and runs smsLoginNc in the fragment's
            // lifecycleScope, so the request is cancelled if the fragment is destroyed. A returned
            // message counts as success; any Exception counts as failure and its message is
            // toasted.
            fun loginWithCode(code: String) {
                val account = normalizeAccountInput(inputText)
                lifecycleScope.launch {
                    try {
                        val resultMessage = agLoginViewModel.smsLoginNc(
                            context,
                            account,
                            code,
                        )
                        Toast.makeText(context, resultMessage, Toast.LENGTH_SHORT).show()
                        handleLoginSuccessWithPasswordCheck()
                    } catch (e: Exception) {
                        Toast.makeText(
                            context,
                            e.message,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }

            // 切换登录方式时清空验证图
            DisposableEffect(loginMode) {

                // Both branches clear captchaBitmap, so any change of loginMode drops the current
                // captcha image.
                if (loginMode == LoginMode.FORGOT_PASSWORD) {
                    captchaBitmap = null
                } else {
                    captchaBitmap = null
                }
                onDispose { }
            }

            // Keyed on countdown, so each decrement recomposes, restarts this effect, and the new
            // run waits another second. Starting from 60, it reaches 0 after about 60 seconds and
            // the loop exits; after that a send tap can start it again.
            LaunchedEffect(countdown) {
                while (countdown > 0) {
                    delay(1000)
                    countdown -= 1
                }
            }
                // Shared side margin for every row in the sheet.
                val horizontalPadding = 16.dp
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(MaterialTheme.colorScheme.background),
                ) {
                    // Phone/username/email input
                    when (loginMode) {
                        // All three modes show the same account row, so inputText survives
                        // switching between them.
                        LoginMode.SMS, LoginMode.PASSWORD, LoginMode.FORGOT_PASSWORD -> {
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = horizontalPadding)
                            ) {
                                IconButton(onClick = { agLoginViewModel.checkoutAreaCode(requireActivity()) }) {
                                    Icon(Icons.Default.ArrowDropDown, contentDescription = null)
                                }
                                Box(modifier = Modifier.weight(1f)) {
                                    // The account field. It uses the Email keyboard because the
                                    // same field takes phone numbers and addresses. The raw text
                                    // is stored here and normalized only when a login starts.
                                    BasicTextField(
                                        value = inputText,
                                        onValueChange = { new ->
                                            // 账号变化时清空已输入的验证码/密码
                                            if (new != inputText) codeText = ""
                                            inputText = new
                                            // 输入邮箱时切换到密码登录
                                            if (new.contains('@') && loginMode == LoginMode.SMS) {
                                                // Only switches away from SMS; once in password
                                                // mode, deleting the '@' does not switch back.
                                                loginMode = LoginMode.PASSWORD
                                            }
                                        },
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .focusRequester(focusRequester),
                                        textStyle = TextStyle(
                                            color = MaterialTheme.colorScheme.onSurface,
                                            fontSize = 16.sp,
                                            fontWeight = FontWeight.Medium
                                        ),
                                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                                        singleLine = true,
                                        decorationBox = { innerTextField ->
                                            Box(contentAlignment = Alignment.CenterStart) {
                                                // The placeholder is shown only while the field is
                                                // empty. innerTextField is still drawn after it, so
                                                // the cursor and typed text appear on top.
                                                if (inputText.isEmpty()) {
                                                    Text(
                                                        text = stringResource(R.string.please_input_phone_or_email),
                                                        color = Color.Gray,
                                                        fontSize = 14.sp
                                                    )
                                                }
                                                innerTextField()
                                            }
                                        }
                                    )
                                }
                                // Sets inputText directly, bypassing onValueChange, so codeText is
                                // not cleared and the mode does not change.
                                IconButton(onClick = { inputText = "" }) {
                                    Icon(Icons.Default.Close, contentDescription = null)
                                }
                            }

                        }
                    }

                    // Password input (when password mode)
                    if (loginMode == LoginMode.PASSWORD) {
                        // The password row. The password is stored in codeText, the same state the
                        // code fields use, so text typed in one mode is still there after
                        // switching. The PASSWORD branch of the login button sends codeText as the
                        // password.
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = horizontalPadding)
                        ) {
                            Box(modifier = Modifier.weight(1f)) {
                                BasicTextField(
                                    value = codeText,
                                    onValueChange = { codeText = it },
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .focusRequester(focusRequester),
                                    textStyle = TextStyle(
                                        color = MaterialTheme.colorScheme.onSurface,
                                        fontSize = 16.sp,
                                        fontWeight = FontWeight.Medium
                                    ),
                                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                                    singleLine = true,
                                    visualTransformation = if (passwordVisible) VisualTransformation.None else PasswordVisualTransformation(),
                                    decorationBox = { innerTextField ->
                                        Box(contentAlignment = Alignment.CenterStart) {
                                            if (codeText.isEmpty()) {
                                                Text(
                                                    text = stringResource(R.string.please_input_your_password),
                                                    color = Color.Gray,
                                                    fontSize = 14.sp
                                                )
                                            }
                                            innerTextField()
                                        }
                                    }
                                )
                            }
                            // Toggles passwordVisible, which switches the field between
                            // PasswordVisualTransformation and plain text; the stored text itself
                            // is unchanged.
                            IconButton(onClick = { passwordVisible = !passwordVisible }) {
                                Icon(
                                    if (passwordVisible) Icons.Default.Visibility else Icons.Default.VisibilityOff,
                                    contentDescription = null,
                                    tint = Color.Gray
                                )
                            }
                        }
                    }

                    if (loginMode == LoginMode.SMS) {
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = horizontalPadding)
                        ) {
                            Box(modifier = Modifier.weight(1f)) {
                                BasicTextField(
                                    value = codeText,
                                    onValueChange = { new ->
                                        if (new.length <= 6) {
                                            // Reached only when the raw input is at most 6
                                            // characters; longer input is dropped whole and
                                            // codeText keeps its old value. Non-digits are
                                            // stripped, so pasting "12a34" stores "1234".
                                            val digits = new.filter { it.isDigit() }
                                            codeText = digits
                                            // 验证码位数足够时自动登录
                                            val complete = when (codeChannel) {
                                                "wechat_mp" -> digits.length == 6
                                                "sms" -> digits.length == 4
                                                else -> digits.length == 4 || digits.length == 6
                                            }
                                            // The required length depends on codeChannel:
                                            // "wechat_mp" needs 6 digits, "sms" needs 4, and any
                                            // other value accepts 4 or 6. Under the last rule, the
                                            // pasted "1234" is complete and starts loginWithCode
                                            // at once, without a tap on the login button.
                                            if (complete) {
                                                loginWithCode(digits)
                                            }
                                        }
                                    },
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .focusRequester(focusRequester),
                                    textStyle = TextStyle(
                                        color = MaterialTheme.colorScheme.onSurface,
                                        fontSize = 16.sp,
                                        fontWeight = FontWeight.Medium
                                    ),
                                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                                    singleLine = true,
                                    decorationBox = { innerTextField ->
                                        Box(contentAlignment = Alignment.CenterStart) {
                                            if (codeText.isEmpty()) {
                                                Text(
                                                    text = stringResource(R.string.please_input_verity_code),
                                                    color = Color.Gray,
                                                    fontSize = 14.sp
                                                )
                                            }
                                            innerTextField()
                                        }
                                    }
                                )
                            }
                            // Starts the countdown only when it is idle, so taps during the 60
                            // seconds neither restart nor extend it. Meanwhile the label shows the
                            // seconds left, for example "42s".
                            Button(onClick = { if (countdown == 0) countdown = 60 }) {
                                Text(
                                    text = if (countdown > 0) "${countdown}s" else stringResource(R.string.send),
                                    color = COLOR_WHITE,
                                    fontSize = 13.sp,
                                    fontWeight = FontWeight.Medium
                                )
                            }
                        }
                    }

                    // The recovery code row. It works like the SMS row but has no length limit and
                    // no auto-login; non-digits are stripped on every change.
                    if (loginMode == LoginMode.FORGOT_PASSWORD) {
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = horizontalPadding)
                        ) {
                            Box(modifier = Modifier.weight(1f)) {
                                BasicTextField(
                                    value = codeText,
                                    onValueChange = { new -> codeText = new.filter { it.isDigit() } },
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .focusRequester(focusRequester),
                                    textStyle = TextStyle(
                                        color = MaterialTheme.colorScheme.onSurface,
                                        fontSize = 16.sp,
                                        fontWeight = FontWeight.Medium
                                    ),
                                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                                    singleLine = true,
                                    decorationBox = { innerTextField ->
                                        Box(contentAlignment = Alignment.CenterStart) {
                                            if (codeText.isEmpty()) {
                                                Text(
                                                    text = stringResource(R.string.please_input_verity_code),
                                                    color = Color.Gray,
                                                    fontSize = 14.sp
                                                )
                                            }
                                            innerTextField()
                                        }
                                    }
                                )
                            }
                            // Shares countdown with the SMS send button, so a countdown started in
                            // one mode keeps running in the other.
                            Button(onClick = { if (countdown == 0) countdown = 60 }) {
                                Text(
                                    text = if (countdown > 0) "${countdown}s" else stringResource(R.string.send),
                                    color = COLOR_WHITE,
                                    fontSize = 13.sp,
                                    fontWeight = FontWeight.Medium
                                )
                            }
                        }
                    }

                    // Bottom controls depending on mode

                    Spacer(modifier = Modifier.height(16.dp))

                    // The login button. The account is normalized and must look like a phone
                    // number or an email before any mode-specific check, so an invalid account
                    // gets the same toast in every mode.
                    Button(
                        onClick = {
                            val trimmed = normalizeAccountInput(inputText)
                            if (!isValidPasswordAccount(trimmed)) {
                                Toast.makeText(
                                    context,
                                    context.getString(R.string.please_input_phone_or_email),
                                    Toast.LENGTH_SHORT
                                ).show()
                                // Returns from the onClick lambda only; the sheet stays open and
                                // all input is kept.
                                return@Button
                            }
                            when (loginMode) {
                                LoginMode.SMS -> {
                                    // The button accepts exactly 6 digits; a 4-digit code is sent
                                    // only by the field's own auto-login.
                                    val pass = codeText.filter { it.isDigit() }
                                    if (pass.length < 6 || pass.length > 6) {
                                        Toast.makeText(
                                            context,
                                            context.getString(R.string.please_input_verity_code),
                                            Toast.LENGTH_SHORT
                                        ).show()
                                        return@Button
                                    }
                                    // loginWithCode normalizes inputText again itself rather than
                                    // reusing trimmed.
                                    loginWithCode(pass)
                                }

                                LoginMode.PASSWORD -> {
                                    // Same success and failure handling as loginWithCode, but
                                    // through pwdLoginNc, with the normalized account and the
                                    // password from codeText sent as typed, without trimming.
                                    lifecycleScope.launch {
                                        try {
                                            val resultMessage = agLoginViewModel.pwdLoginNc(
                                                context,
                                                trimmed,
                                                codeText,
                                            )
                                            Toast.makeText(context, resultMessage, Toast.LENGTH_SHORT).show()
                                            handleLoginSuccessWithPasswordCheck()
                                        } catch (e: Exception) {
                                            Toast.makeText(
                                                context,
                                                e.message,
                                                Toast.LENGTH_SHORT
                                            ).show()
                                        }
                                    }
                                }

                                LoginMode.FORGOT_PASSWORD -> {
                                    // Recovery also requires exactly 6 digits before passwordText
                                    // is checked.
                                    val pass = codeText.filter { it.isDigit() }
                                    if (pass.length < 6 || pass.length > 6) {
                                        Toast.makeText(
                                            context,
                                            context.getString(R.string.please_input_verity_code),
                                            Toast.LENGTH_SHORT
                                        ).show()
                                        return@Button
                                    }
                                    if (passwordText.isBlank()) {
                                        Toast.makeText(context, context.getString(R.string.please_input_your_password), Toast.LENGTH_SHORT).show()
                                        return@Button
                                    }
                                }
                            }
                        },
                        modifier = Modifier
                            .padding(horizontal = horizontalPadding)
                            .fillMaxWidth()
                            .height(45.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = Color.Black),
                    ) {
                        Text(
                            text = stringResource(R.string.login_btn_tv),
                            color = Color.White,
                            fontSize = 14.sp,
                        )
                    }

                    Spacer(modifier = Modifier.height(8.dp))

                    // The mode links under the button. SMS offers password login; password offers
                    // SMS login and recovery; recovery returns to password login. Changing
                    // loginMode is enough to switch every row above, since all of them are chosen
                    // from it.
                    when (loginMode) {
                        LoginMode.SMS -> {
                            Row(
                                horizontalArrangement = Arrangement.End,
                                modifier = Modifier.fillMaxWidth()
                            ) {
                                TextButton(
                                    onClick = { loginMode = LoginMode.PASSWORD },
                                    colors = ButtonDefaults.textButtonColors(
                                        contentColor = MaterialTheme.colorScheme.primary
                                    )
                                ) {
                                    Text(text = stringResource(R.string.password_login))
                                }
                            }

                        }

                        LoginMode.PASSWORD -> {
                            Row(
                            ) {
                                androidx.compose.material3.TextButton(
                                    onClick = { loginMode = LoginMode.SMS },
                                    colors = ButtonDefaults.textButtonColors(
                                        contentColor = MaterialTheme.colorScheme.primary
                                    )
                                ) {
                                    Text(text = stringResource(R.string.sms_login))
                                }

                                Spacer(modifier = Modifier.width(6.dp))

                                // With resetPasswordInSheet true, the sheet switches to recovery
                                // mode. Otherwise ForgotPasswordActivity is started from the host
                                // activity, and nothing happens if the fragment is no longer
                                // attached.
                                androidx.compose.material3.TextButton(
                                    onClick = {
                                        if (resetPasswordInSheet) {
                                            loginMode = LoginMode.FORGOT_PASSWORD
                                        } else {
                                            activity?.let {
                                                it.startActivity(Intent(it, ForgotPasswordActivity::class.java))
                                            }
                                        }
                                    },
                                    colors = ButtonDefaults.textButtonColors(
                                        contentColor = MaterialTheme.colorScheme.primary
                                    )
                                ) {
                                    Text(text = stringResource(R.string.forgot_password))
                                }
                            }
                        }

                        LoginMode.FORGOT_PASSWORD -> {
                            Row(
                                horizontalArrangement = Arrangement.End,
                                modifier = Modifier.fillMaxWidth()
                            ) {
                                // Leaves recovery for password mode. codeText is not cleared, so a
                                // typed recovery code shows up in the password field.
                                androidx.compose.material3.TextButton(
                                    onClick = { loginMode = LoginMode.PASSWORD },
                                    colors = ButtonDefaults.textButtonColors(
                                        contentColor = MaterialTheme.colorScheme.primary
                                    )
                                ) {
                                    Text(text = stringResource(R.string.password_login))
                                }
                            }
                        }
                    }

                    Spacer(modifier = Modifier.height(24.dp))
                }

        }

}
