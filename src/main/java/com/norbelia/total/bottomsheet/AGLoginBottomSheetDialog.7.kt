/*
 * Shows a Compose bottom sheet for password, SMS-code or QR-code sign-in, registration and
 * password reset, keeping all form state in remembered values inside bottomContent. Buttons and
 * keyboard actions go through local lambdas (requestCode, sendCode, login) that check the
 * agreement checkbox before calling AGLoginViewModel, whose callbacks write results back into that
 * state. Successful login paths call onLoginSuccess and then dismiss the sheet. Two
 * LaunchedEffects do side work: one fetches and polls a QR code while QR mode is active and the
 * terms are agreed, the other optionally loads the WeChat MP QR code once. Country data is
 * initialized in onCreate and released in onDestroy.
 */
package com.norbelia.total.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.view.WindowManager
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import com.norbelia.total.bottomsheet.base.AGComposeBottomRightCloseSheetDialog
import com.norbelia.total.utils.AGV2UserUtils
import com.norbelia.total.utils.UmUtils
import com.norbelia.total.viewmodel.AGLoginViewModel
import com.norbelia.total.viewmodel.AGThirtyViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Selects which form the sheet shows; the mode-switch row lists the other modes in this
 * declaration order, because values() returns constants in declaration order.
 */
enum class LoginMode {
    PASSWORD,
    SMS,
    REGISTER,
    FORGOT_PASSWORD,
    QR_CODE
}

/**
 * Constructor values are plain properties, not fragment arguments, so when the framework
 * re-creates the fragment through the no-argument constructor they fall back to their defaults.
 */
class AGLoginBottomSheetDialog(
    
    val onLoginSuccess: () -> Unit = {},
    
    val initialLoginMode: LoginMode = LoginMode.PASSWORD,
    
    val autoShowWeChatMp: Boolean = false,
    
    val isBindWechatOnly: Boolean = false,
    
    val initialAgree: Boolean = false
) : AGComposeBottomRightCloseSheetDialog() {

    // Needed for framework re-creation; passes an empty success callback and leaves every other
    // parameter at its default.
    constructor() : this({})

    // Scoped to this fragment and resolved lazily on first access, which first happens in onCreate
    // through initCountry.
    val agLoginViewModel: AGLoginViewModel by viewModels()

    // Created directly rather than through a ViewModelProvider, so it lives only as long as this
    // fragment instance; only the WeChat MP effect below uses it.
    val mWechatViewModel: AGThirtyViewModel by lazy {
        AGThirtyViewModel()
    }

    // The getter builds a new lambda on each access; the remembered state inside survives
    // recomposition but is reset whenever this content leaves composition.
    override val bottomContent: @Composable ColumnScope.() -> Unit
        get() = {
            var showAgreementTip by remember { mutableStateOf(false) }
            Column {
                // UI状态
                // 默认使用上次登录的手机号，没有则使用邮箱
                val (account, setAccount) = remember {
                    mutableStateOf(AGV2UserUtils.getLoginPhone().ifEmpty { AGV2UserUtils.getLoginEmail() })
                }
                val isEmail = account.contains("@")
                // Zero means a code can be sent; any positive value disables the Send button and
                // shows the remaining seconds.
                val (countdown, setCountdown) = remember { mutableStateOf(0) }
                val (code, setCode) = remember { mutableStateOf("") }
                val (password, setPassword) = remember { mutableStateOf("") }
                val (confirmPassword, setConfirmPassword) = remember { mutableStateOf("") }
                val (loginMode, setLoginMode) = remember { mutableStateOf(initialLoginMode) }
                var qrCodeUrl by remember { mutableStateOf<String?>(null) }
                // Holds one of "loading", "error" or "ready"; it is shown as text when no QR URL
                // is available and as the refresh button label.
                var qrStatus by remember { mutableStateOf("loading") }
                var qrScene by remember { mutableStateOf("") }
                // Only incremented by the refresh button; because it is an effect key, each
                // increment reruns the QR fetch even when the mode stays the same.
                var qrRefreshKey by remember { mutableStateOf(0) }
                val coroutineScope = rememberCoroutineScope()
                val (isLogging, setLogging) = remember { mutableStateOf(false) }
                val (inviteCode, setInviteCode) = remember { mutableStateOf("") }
                // Evaluated once per entry into composition; together with REGISTER mode it
                // decides whether a captcha precedes sending the code and is passed into login.
                val notOfficialBuild = remember { !UmUtils.isAnGuo() }
                var passwordVisible by remember { mutableStateOf(false) }
                val context = LocalContext.current
                val codeFocusRequester = remember { FocusRequester() }
                val keyboardController = LocalSoftwareKeyboardController.current
                val passwordFocusRequester = remember { FocusRequester() }
                // Kept as a state object so lambdas read its current value when invoked; every
                // network action below is gated on it.
                val agreed = remember { mutableStateOf(initialAgree) }

                // 二维码登录：切换模式、刷新或同意协议后重新获取二维码
                LaunchedEffect(loginMode, qrRefreshKey, agreed.value) {
                    // Changing the mode, the refresh key or the agreement restarts this effect,
                    // but it only fetches in QR mode with the terms agreed.
                    if (loginMode == LoginMode.QR_CODE && agreed.value) {
                        qrStatus = "loading"
                        agLoginViewModel.getLoginQRCode { url, scene ->
                            qrCodeUrl = url
                            qrScene = scene
                            // A null URL marks the fetch as failed; any URL marks it ready and
                            // starts polling.
                            qrStatus = if (url == null) "error" else "ready"
                            if (url != null) {
                                // Polling runs in the composition's scope, so it is cancelled once
                                // this content leaves composition; it uses the scene that was just
                                // stored.
                                coroutineScope.launch {
                                    agLoginViewModel.pollQRCodeLogin(qrScene) {
                                        onLoginSuccess.invoke()
                                        // Allows dismissal even if the fragment state has already
                                        // been saved, since this callback arrives asynchronously.
                                        dismissAllowingStateLoss()
                                    }
                                }
                            }
                        }
                    }
                }

                // The resend flag is passed through unchanged; on success the code field is
                // cleared, the keyboard hidden, focus moved to the password field and the view
                // model's countdown fed into countdown. Without agreement nothing happens and no
                // tip is shown.
                val sendCode: (Boolean) -> Unit = { resend ->
                    if (agreed.value) {
                        agLoginViewModel.sendVerifyCode(
                            account = account,
                            isEmail = isEmail,
                            loginMode = loginMode,
                            resend = resend,
                            onSuccess = { _, _ ->
                                setCode("")
                                keyboardController?.hide()
                                passwordFocusRequester.requestFocus()
                                agLoginViewModel.startCountdown { setCountdown(it) }
                            },
                            onError = { _, _ -> }
                        )
                    }
                }

                // Only a REGISTER request on a build where notOfficialBuild is true goes through
                // the captcha first and then sends with resend true; every other case sends
                // directly with resend false.
                val requestCode: () -> Unit = {
                    if (notOfficialBuild && loginMode == LoginMode.REGISTER) {
                        agLoginViewModel.verifyCaptcha(context) { sendCode(true) }
                    } else {
                        sendCode(false)
                    }
                }

                val openCountryPicker: () -> Unit = {
                    agLoginViewModel.chooseCountry(context)
                }

                // isLogging blocks a second submit while a request is in flight and is cleared in
                // the callback whatever the outcome; secret is the password in PASSWORD mode and
                // the verification code in SMS mode.
                val login: (String) -> Unit = { secret ->
                    if (!isLogging && agreed.value) {
                        setLogging(true)
                        agLoginViewModel.login(account, secret, isEmail, notOfficialBuild, inviteCode) { success ->
                            setLogging(false)
                            if (success) {
                                onLoginSuccess.invoke()
                                dismissAllowingStateLoss()
                            }
                        }
                    }
                }

                // 验证码输入框
                val codeInput: @Composable () -> Unit = {
                    OutlinedTextField(
                        value = code,
                        onValueChange = setCode,
                        modifier = Modifier
                            .fillMaxWidth()
                            .focusRequester(codeFocusRequester),
                        singleLine = true,
                        leadingIcon = if (isEmail) null else {
                            { TextButton(onClick = openCountryPicker) { Text("+") } }
                        },
                        trailingIcon = {
                            TextButton(
                                enabled = countdown == 0 && loginMode != LoginMode.QR_CODE,
                                onClick = {
                                    keyboardController?.hide()
                                    sendCode(false)
                                }
                            ) {
                                // While counting down the label shows e.g. "42s"; at zero it
                                // returns to "Send".
                                Text(if (countdown > 0) "${countdown}s" else "Send")
                            }
                        }
                    )
                }

                // Caps the list at 400dp so longer forms scroll inside the sheet instead of
                // growing it.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(max = 400.dp)
                        .padding(horizontal = 24.dp, vertical = 8.dp)
                ) {
                    item {
                        // Pressing the keyboard's Next action on the account field requests a
                        // verification code through requestCode.
                        OutlinedTextField(
                            value = account,
                            onValueChange = setAccount,
                            modifier = Modifier.fillMaxWidth(),
                            singleLine = true,
                            keyboardActions = KeyboardActions(onNext = { requestCode() })
                        )
                    }
                    item {
                        // Shared by every password field; only PASSWORD mode offers the visibility
                        // toggle, but the chosen visibility carries over when switching modes.
                        val passwordTransformation =
                            if (passwordVisible) VisualTransformation.None else PasswordVisualTransformation()
                        Column {
                            when (loginMode) {
                                LoginMode.FORGOT_PASSWORD -> {
                                    codeInput()
                                    OutlinedTextField(
                                        value = password,
                                        onValueChange = setPassword,
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .focusRequester(passwordFocusRequester),
                                        singleLine = true,
                                        visualTransformation = passwordTransformation
                                    )
                                    OutlinedTextField(
                                        value = confirmPassword,
                                        onValueChange = setConfirmPassword,
                                        modifier = Modifier.fillMaxWidth(),
                                        singleLine = true,
                                        visualTransformation = passwordTransformation
                                    )
                                    // Sends the raw field values, including confirmPassword, and
                                    // returns to PASSWORD mode once the view model calls back.
                                    Button(onClick = {
                                        agLoginViewModel.resetPassword(account, code, password, confirmPassword) {
                                            setLoginMode(LoginMode.PASSWORD)
                                        }
                                    }) {
                                        Text(loginMode.name)
                                    }
                                }

                                LoginMode.REGISTER -> {
                                    codeInput()
                                    OutlinedTextField(
                                        value = password,
                                        onValueChange = setPassword,
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .focusRequester(passwordFocusRequester),
                                        singleLine = true,
                                        visualTransformation = passwordTransformation
                                    )
                                    OutlinedTextField(
                                        value = inviteCode,
                                        onValueChange = setInviteCode,
                                        modifier = Modifier.fillMaxWidth(),
                                        singleLine = true
                                    )
                                    // Without agreement only the tip is shown; a successful
                                    // registration switches to PASSWORD mode, keeping the typed
                                    // account and password so the user can sign in.
                                    Button(onClick = {
                                        if (agreed.value) {
                                            agLoginViewModel.register(account, code, password, inviteCode, isEmail) { success ->
                                                if (success) {
                                                    setLoginMode(LoginMode.PASSWORD)
                                                }
                                            }
                                        } else {
                                            showAgreementTip = true
                                        }
                                    }) {
                                        Text(loginMode.name)
                                    }
                                }

                                LoginMode.PASSWORD -> {
                                    OutlinedTextField(
                                        value = password,
                                        onValueChange = setPassword,
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .focusRequester(passwordFocusRequester),
                                        singleLine = true,
                                        visualTransformation = passwordTransformation,
                                        trailingIcon = {
                                            TextButton(onClick = { passwordVisible = !passwordVisible }) {
                                                // The label flips with passwordVisible, and each tap
                                                // recomposes the field with the other
                                                // transformation.
                                                Text(if (passwordVisible) "*" else "A")
                                            }
                                        }
                                    )
                                    // Disabled while a login is running, in addition to the
                                    // isLogging guard inside login.
                                    Button(enabled = !isLogging, onClick = {
                                        if (agreed.value) login(password) else showAgreementTip = true
                                    }) {
                                        Text(loginMode.name)
                                    }
                                }

                                LoginMode.SMS -> {
                                    codeInput()
                                    // Logs in with the verification code as the secret, using the
                                    // same login path as password mode.
                                    Button(enabled = !isLogging, onClick = {
                                        if (agreed.value) login(code) else showAgreementTip = true
                                    }) {
                                        Text(loginMode.name)
                                    }
                                }

                                LoginMode.QR_CODE -> {
                                    // Shows the QR URL once loaded, otherwise the status string.
                                    Text(text = qrCodeUrl ?: qrStatus)
                                    // Incrementing the key reruns the QR effect above, fetching a
                                    // fresh code and starting a new poll.
                                    TextButton(onClick = { qrRefreshKey++ }) {
                                        Text(qrStatus)
                                    }
                                }
                            }
                        }
                    }
                    // 等待界面
                    if (isLogging) {
                        // Only added to the list while a login request is in flight.
                        item {
                            CircularProgressIndicator()
                        }
                    }
                    item {
                        Row {
                            // Toggling the box also clears any agreement tip; because agreed is a
                            // key of the QR effect, checking it in QR mode starts the code fetch.
                            Checkbox(
                                checked = agreed.value,
                                onCheckedChange = {
                                    agreed.value = it
                                    showAgreementTip = false
                                }
                            )
                            if (showAgreementTip) {
                                Text("Please agree to the terms first")
                            }
                        }
                    }
                    // 切换登录方式
                    item {
                        Row {
                            // One button per other mode, e.g. from PASSWORD it shows SMS,
                            // REGISTER, FORGOT_PASSWORD and QR_CODE in that order.
                            LoginMode.values().filter { it != loginMode }.forEach { mode ->
                                TextButton(onClick = { setLoginMode(mode) }) {
                                    Text(mode.name)
                                }
                            }
                        }
                    }
                }

                // 自动显示微信公众号二维码
                LaunchedEffect(Unit) {
                    // Keyed on Unit, so this runs once each time the content enters composition,
                    // and only when autoShowWeChatMp is set.
                    if (autoShowWeChatMp) {
                        // Sets the show flag and marks the WeChat QR code as loading on the main
                        // thread before the fetch begins.
                        withContext(Dispatchers.Main) {
                            agLoginViewModel.showWeChatMp.value = true
                            mWechatViewModel.qrCodeLoading.postValue(true)
                        }
                        // Passes the WeChat view model's URL, path, scene and loading holders so
                        // getUserQRCode can fill them in.
                        agLoginViewModel.getUserQRCode(
                            mWechatViewModel.qrCodeUrl,
                            mWechatViewModel.qrCodePath,
                            mWechatViewModel.qrCodeScene,
                            mWechatViewModel.qrCodeLoading
                        )
                    }
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needs a Context, so it runs in onCreate after attachment; releaseCountry in onDestroy is
        // its counterpart.
        agLoginViewModel.initCountry(requireContext())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Pans the window so the focused field stays visible above the soft keyboard instead of
        // the window being resized.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        return dialog
    }

    override fun onDestroy() {
        super.onDestroy()
        agLoginViewModel.releaseCountry()
    }
}
