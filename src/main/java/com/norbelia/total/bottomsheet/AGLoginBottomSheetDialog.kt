/*
 * The phone login sheet: password, code (official account first, then SMS), registration with an
 * invite code, password reset, and the WeChat QR login with polling and save; the area code; the
 * set-password prompt after a sign-in. Each part of the sheet has its own description above it.
 *
 * Drives a bottom-sheet login dialog that sends e-mail or phone verification codes through the
 * activity-scoped AGLoginViewModel and logs in with a phone code. Sending a code first checks
 * consent and the account format, then picks a code type from the LoginMode and starts a 60-second
 * countdown on success. A successful login goes through a single guarded path that may ask the
 * user to set a password before the caller's callback runs. The companion helpers take their
 * context or activity as parameters and use no per-dialog state.
 */
package com.norbelia.total.bottomsheet

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.WindowManager
import android.widget.Toast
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
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button as M2Button
import androidx.compose.material.ButtonDefaults as M2ButtonDefaults
import androidx.compose.material.CircularProgressIndicator as M2CircularProgressIndicator
import androidx.compose.material.Icon as M2Icon
import androidx.compose.material.IconButton as M2IconButton
import androidx.compose.material.MaterialTheme as M2Theme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text as M2Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material.icons.outlined.Cancel
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material.icons.outlined.Phone
import androidx.compose.material.icons.outlined.Shield
import androidx.compose.material.icons.outlined.VisibilityOff
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.kongzue.dialogx.dialogs.MessageDialog
import com.norbelia.total.R
import com.norbelia.total.activity.ForgotPasswordActivity
import com.norbelia.total.bottomsheet.base.AGComposeBottomRightCloseSheetDialog
import com.norbelia.total.ui.AG_COLOR_MAIN
import com.norbelia.total.ui.COLOR_3D659F
import com.norbelia.total.ui.COLOR_579647
import com.norbelia.total.ui.COLOR_PRIMARY
import com.norbelia.total.ui.COLOR_WHITE
import com.norbelia.total.ui.compose.AGPrivacySafeTextFieldContainer
import com.norbelia.total.utils.AGLoginUtils
import com.norbelia.total.utils.AGScanUtils
import com.norbelia.total.utils.AGV2UserUtils
import com.norbelia.total.utils.BitmapUtil
import com.norbelia.total.utils.CopyTextUtils
import com.norbelia.total.utils.ToastUtils
import com.norbelia.total.utils.UmUtils
import com.norbelia.total.viewmodel.AGLoginViewModel
import com.norbelia.total.viewmodel.AGThirtyViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.Colors
import unnamed.PrivacyAgreementCheckbox

/**
 * 登录方式：密码、验证码、注册、扫码
 * (The notes on each mode describe the classic form, bottomContentClassic.)
 */
enum class LoginMode {
    /**
     * The only mode whose form shows the other-way-to-login label, the WeChat icon and the scan
     * icon. When a login fails because no password is set, it steers the user to SMS or
     * FORGOT_PASSWORD.
     */
    PASSWORD,       // 使用密码登录
    /**
     * Shows the code field and the get-code button but hides the password row. Submit hands only
     * verifyCode to onSmsLogin.
     */
    SMS,            // 使用短信验证码登录
    /**
     * Adds the code field, a confirmation field and an optional invite code. A successful register
     * call is followed at once by a password login with the same phone, password and area.
     */
    REGISTER,       // 注册新账号
    /**
     * Replaces the whole form with the QR layout. No inputs, agreement row or submit button are
     * composed in this mode.
     */
    QR_CODE,        // 使用二维码登录
    /**
     * In this mode, input containing '@' is reset in place through forgetPasswordByEmail. Any
     * other input makes the submit button open ForgotPasswordActivity.
     */
    FORGOT_PASSWORD // 忘记密码（使用邮箱验证码）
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

    /**
     * Scoped to the hosting activity, so the code, countdown and area code state are shared with
     * other fragments of that activity.
     */
    val agLoginViewModel by activityViewModels<AGLoginViewModel>()
    private val mWechatViewModel by activityViewModels<AGThirtyViewModel>()
    /**
     * Set on the first successful login so that onLoginSuccess runs at most once per dialog
     * instance.
     */
    private var loginSuccessHandled = false

    // Sends a verification code to the entered e-mail address or phone number.
    private fun sendVerificationCode(
        agreeState: MutableState<Boolean>,
        account: String,
        isEmail: Boolean,
        mode: LoginMode,
        focusRequester: FocusRequester,
        keyboardController: SoftwareKeyboardController?,
        setCountdown: (Int) -> Unit,
        setSmsChannel: (String) -> Unit,
        bindWechatOnly: Boolean
    ) {
        // Consent is checked before the account, so an empty account with no consent only shows
        // the privacy message.
        if (!agreeState.value) {
            ToastUtils.showText(getString(R.string.please_agree_privacy_policy))
        } else if (account.isEmpty()) {
            ToastUtils.showRes(if (isEmail) R.string.please_input_your_email else R.string.please_input_your_phone)
        } else {
            var type = "register"
            if (isEmail) {
                if (account.contains(".") && account.length >= 5) {
                    if (mode == LoginMode.FORGOT_PASSWORD) {
                        type = "reset"
                    }
                    // On the e-mail path the type stays "register" for every mode except
                    // FORGOT_PASSWORD, which sends "reset".
                    agLoginViewModel.sendEmailCode(account, type, {
                        // The reply can arrive after the dialog is detached, when getString would
                        // fail, so it is dropped then.
                        if (!isAdded) return@sendEmailCode
                        focusRequester.requestFocus()
                        keyboardController?.show()
                        ToastUtils.showText(getString(R.string.send_email_code_success))
                        // The tick callback passes each remaining second to setCountdown, and the
                        // finish callback sets it to 0, which callers can treat as "resend
                        // allowed".
                        agLoginViewModel.countDownCoroutines(60, { setCountdown(it) }) { setCountdown(0) }
                    }, { _, message -> ToastUtils.showText(message) })
                } else {
                    ToastUtils.showRes(R.string.please_input_your_email)
                }
            } else if (account.length <= 6) {
                ToastUtils.showRes(R.string.please_input_your_phone)
            } else {
                // Unlike the e-mail path, phone codes default to "login", and only REGISTER keeps
                // "register".
                when (mode) {
                    LoginMode.FORGOT_PASSWORD -> type = "reset"
                    LoginMode.REGISTER -> Unit
                    else -> type = "login"
                }
                agLoginViewModel.sendPhoneCodePriorityWeChat(
                    account, agLoginViewModel.areaCode.value, type, bindWechatOnly,
                    { channel, _ ->
                        // Dropped once the dialog is detached, as for the e-mail code.
                        if (!isAdded) return@sendPhoneCodePriorityWeChat
                        setSmsChannel(channel)
                        focusRequester.requestFocus()
                        keyboardController?.show()
                        ToastUtils.showText(
                            getString(
                                if (channel == "wechat_mp") R.string.wechat_code_sent_to_mp_notice
                                else R.string.send_sms_success
                            )
                        )
                        agLoginViewModel.countDownCoroutines(60, { setCountdown(it) }) { setCountdown(0) }
                    },
                    { _, message -> ToastUtils.showText(message) }
                )
            }
        }
    }

    // Logs in with the entered code once it is complete.
    private fun loginWithCode(
        isLoggingIn: Boolean,
        agreeState: MutableState<Boolean>,
        account: String,
        isEmail: Boolean,
        withoutPassword: Boolean,
        password: String,
        setLoggingIn: (Boolean) -> Unit,
        code: String
    ) {
        // Only phone accounts log in here; an e-mail account, missing consent or a login already
        // in progress makes the call do nothing.
        if (!isLoggingIn && agreeState.value && account.length > 6 && !isEmail) {
            // In password-free mode an empty password is sent instead of the trimmed input.
            val loginPassword = if (withoutPassword) "" else password.trim()
            setLoggingIn(true)
            val areaCode = agLoginViewModel.areaCode.value
            agLoginViewModel.login(account, code, areaCode, loginPassword, {
                // Both callbacks check isAdded because they can arrive after the dialog is
                // detached, when getString would fail.
                if (isAdded) {
                    ToastUtils.showText(getString(R.string.login_success))
                    handleLoginSuccessWithPasswordCheck()
                }
            }, { _, message ->
                if (isAdded) {
                    ToastUtils.showText(message)
                    // The flag is cleared only on failure; on success it stays true, which blocks
                    // a second submit.
                    setLoggingIn(false)
                }
            })
        }
    }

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
            // captured above (none or a finishing one: the callback runs at once).
            notifyLoginSuccess(parentActivity, this)
        }
    }

    // The getter builds a new lambda on each access; the remembered state inside survives
    // recomposition but is reset whenever this content leaves composition. The form itself is
    // LoginFormContent (one list entry, bottomContentItems), fed by the state and actions below.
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
                val (loginMode, setLoginMode) = remember { mutableStateOf(initialLoginMode) }
                var qrCodeUrl by remember { mutableStateOf<String?>(null) }
                // Holds one of "loading", "waiting", "scanned", "expired" or "error"; the QR panel
                // draws its overlay from it.
                val qrStatusState = remember { mutableStateOf("loading") }
                var qrStatus by qrStatusState
                var qrScene by remember { mutableStateOf("") }
                // The QR code drawn from qrCodeUrl.
                val qrBitmap = remember { mutableStateOf<Bitmap?>(null) }
                // Only incremented by the panel's retry; because it is an effect key, each
                // increment reruns the QR fetch even when the mode stays the same.
                val qrRefreshState = remember { mutableStateOf(0) }
                var qrRefreshKey by qrRefreshState
                val coroutineScope = rememberCoroutineScope()
                val (isLogging, setLogging) = remember { mutableStateOf(false) }
                val (inviteCode, setInviteCode) = remember { mutableStateOf("") }
                val showInviteCode = remember { mutableStateOf(false) }
                // Evaluated once per entry into composition; together with REGISTER mode it
                // decides whether a captcha precedes sending the code. The invite code is only
                // offered on the official (AnGuo) builds.
                val notOfficialBuild = remember { !UmUtils.isAnGuo() }
                val passwordVisibleState = remember { mutableStateOf(false) }
                // Where the last code went ("wechat_mp", "sms" or "email"); picks the hint under
                // the code row.
                val (smsChannel, setSmsChannel) = remember { mutableStateOf("") }
                // True once the user asked for codes by SMS only.
                val (phoneOnly, setPhoneOnly) = remember { mutableStateOf(false) }
                val context = LocalContext.current
                val accountFocusRequester = remember { FocusRequester() }
                val codeFocusRequester = remember { FocusRequester() }
                val keyboardController = LocalSoftwareKeyboardController.current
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
                            qrBitmap.value = url?.let { encodeQrCode(it) }
                            // A null URL (or one that cannot be drawn) marks the fetch as failed;
                            // otherwise the code waits for a scan and polling starts.
                            qrStatus = if (qrBitmap.value == null) "error" else "waiting"
                            if (qrBitmap.value != null) {
                                // Polling runs in the composition's scope, so it is cancelled once
                                // this content leaves composition; it uses the scene that was just
                                // stored, and reports "scanned" and "expired" to the panel.
                                coroutineScope.launch {
                                    agLoginViewModel.pollQRCodeLogin(qrScene, { qrStatus = it }) {
                                        // The shared success path: dismiss, then the set-password
                                        // prompt, then the caller's onLoginSuccess.
                                        handleLoginSuccessWithPasswordCheck()
                                    }
                                }
                            }
                        }
                    }
                }

                // A code by SMS only (after the user asked for SMS), with the same countdown.
                val sendSmsCode: () -> Unit = {
                    agLoginViewModel.getPhoneVerificationCode(account, {
                        setSmsChannel("sms")
                        ToastUtils.showRes(R.string.send_sms_success)
                        agLoginViewModel.countDownCoroutines(60, { setCountdown(it) }) { setCountdown(0) }
                    }) { _, message -> ToastUtils.showText(message) }
                }

                // The resend flag is passed through unchanged; sending checks the agreement and
                // the account, picks the code type from the mode, starts the countdown and records
                // the channel the code went through (sendVerificationCode). Once the user asked
                // for SMS, login codes for a phone go by SMS only.
                val sendCode: (Boolean) -> Unit = { resend ->
                    if (phoneOnly && loginMode == LoginMode.SMS && agreed.value && !isEmail && account.length > 6) {
                        sendSmsCode()
                    } else {
                        sendVerificationCode(
                            agreed, account, isEmail, loginMode, codeFocusRequester, keyboardController,
                            setCountdown, setSmsChannel, isBindWechatOnly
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

                // isLogging blocks a second submit while a request is in flight and is cleared in
                // the callback whatever the outcome; secret is the password.
                val login: (String) -> Unit = { secret ->
                    if (!isLogging && agreed.value) {
                        setLogging(true)
                        agLoginViewModel.login(account, secret, isEmail, notOfficialBuild, inviteCode) { success ->
                            setLogging(false)
                            if (success) {
                                handleLoginSuccessWithPasswordCheck()
                            }
                        }
                    }
                }

                // Password login, registration and reset; code login goes through onSmsLogin.
                val submit: (LoginMode) -> Unit = { mode ->
                    if (!agreed.value) {
                        showAgreementTip = true
                        ToastUtils.showRes(R.string.please_agree_privacy_policy)
                    } else when (mode) {
                        LoginMode.FORGOT_PASSWORD -> {
                            // The form has one new-password field, so it is its own confirmation;
                            // a successful reset returns to PASSWORD mode with the new password
                            // still typed, ready to sign in.
                            agLoginViewModel.resetPassword(account, code, password, password) {
                                setLoginMode(LoginMode.PASSWORD)
                            }
                        }

                        LoginMode.REGISTER -> {
                            // A successful registration switches to PASSWORD mode and signs in
                            // with the typed account and password.
                            agLoginViewModel.register(account, code, password, inviteCode, isEmail) { success ->
                                if (success) {
                                    setLoginMode(LoginMode.PASSWORD)
                                    login(password)
                                }
                            }
                        }

                        LoginMode.PASSWORD -> login(password)
                        LoginMode.SMS, LoginMode.QR_CODE -> Unit
                    }
                }

                // The WeChat chip falls back to the QR login through this.
                switchMode = { mode -> setLoginMode(mode) }

                // Caps the list at 520dp so longer forms scroll inside the sheet instead of
                // growing it.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(max = 520.dp)
                ) {
                    bottomContentItems(
                        loginMode, this@AGLoginBottomSheetDialog, { mode: LoginMode -> setLoginMode(mode) }, isEmail,
                        {
                            // The hint under the code row: which channel the code went through,
                            // with the ways to switch.
                            BottomContent(
                                isLogging, smsChannel, countdown, loginMode,
                                { force ->
                                    updatePhoneOnly(force, loginMode, context, setPhoneOnly)
                                    if (force && agreed.value && account.length > 6 && !isEmail) sendSmsCode()
                                },
                                { openWeChatOrCopyMpName(context) },
                                { setSmsChannel(it) },
                                { setAccount(it) },
                                accountFocusRequester, keyboardController,
                            )
                        },
                        notOfficialBuild, inviteCode, agreed, account, isLogging, password, code,
                        { mode: LoginMode -> submit(mode) },
                        { smsAccount: String ->
                            if (!agreed.value) ToastUtils.showRes(R.string.please_agree_privacy_policy)
                            else loginWithCode(isLogging, agreed, smsAccount, isEmail, true, password, setLogging, code)
                        },
                        qrBitmap, qrStatusState, qrRefreshState,
                        { value: String -> setAccount(value) }, { _: Boolean -> }, accountFocusRequester, codeFocusRequester,
                        { value: String -> setPassword(value) }, passwordVisibleState, countdown, requestCode,
                        { value: String -> filterCodeDigits(setCode, value) },
                        account, showInviteCode, { value: String -> setInviteCode(value) }, context,
                    )
                    // In QR mode the form draws no agreement box, and the code is only fetched
                    // once the terms are agreed, so the box is offered under the panel.
                    if (loginMode == LoginMode.QR_CODE && !agreed.value) {
                        item {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                // Ticking the box clears the agreement tip; because agreed is a
                                // key of the QR effect, ticking it in QR mode starts the fetch.
                                Checkbox(
                                    checked = agreed.value,
                                    onCheckedChange = {
                                        agreed.value = it
                                        showAgreementTip = false
                                    }
                                )
                                Text(stringResource(R.string.please_agree_privacy_policy))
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

    /*
     * Composes the hint strip shown under a login form inside a bottom sheet built on
     * AGComposeBottomRightCloseSheetDialog. BottomContent picks one of three layouts from the channel
     * string: a WeChat official-account notice, an SMS notice, or a general hint that depends on the
     * current LoginMode. It draws nothing while loading is true. Each tappable text only invokes a
     * callback supplied by the caller, so any change of login mode or sent code happens outside this
     * class. bottomContentItems adds one entry to a LazyListScope and hands every argument to
     * LoginFormContent, the form.
     */

    /**
     * Stateless composable: everything it shows comes from its parameters, and every tap is
     * reported through a callback, so recomposing with a new codeChannel or currentMode swaps the
     * whole block. Only the email-switch link in the sms branch uses accountFocusRequester and
     * the optional keyboardController.
     */
    @Composable
    private fun BottomContent(
        loading: Boolean,
        codeChannel: String,
        countdown: Int,
        currentMode: LoginMode,
        onForceSms: (Boolean) -> Unit,
        onOpenWeChat: () -> Unit,
        onSmsChannelChange: (String) -> Unit,
        onAccountChange: (String) -> Unit,
        accountFocusRequester: FocusRequester,
        keyboardController: SoftwareKeyboardController?,
    )
    {
        // While loading is true nothing is emitted, not even the top spacer, so the strip
        // collapses to zero height during a request.
        if (!loading)
        {
            Spacer(modifier = Modifier.height(8.dp))
            // codeChannel is matched against two fixed strings, and every other value falls through
            // to the final else branch.
            if (codeChannel == "wechat_mp")
            {
                // 微信公众号提示（小字）
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            COLOR_579647.copy(alpha = 0.1f),
                            RoundedCornerShape(8.dp)
                        )
                        .border(
                            0.8.dp,
                            COLOR_579647.copy(alpha = 0.3f),
                            RoundedCornerShape(8.dp)
                        )
                        .padding(10.dp, 7.dp),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // weight(1f) gives the icon and tip text whatever width is left after the
                    // clickable text and its spacer are measured. A long tip therefore wraps
                    // inside this area instead of pushing the open-WeChat link out of the row.
                    Row(
                        modifier = Modifier.weight(1f),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Image(
                            painter = painterResource(R.mipmap.wechat),
                            contentDescription = null,
                            modifier = Modifier.size(16.dp),
                        )
                        Spacer(modifier = Modifier.width(6.dp))
                        M2Text(
                            text = stringResource(R.string.wechat_code_sent_short_tip),
                            color = COLOR_579647,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.ExtraLight,
                        )
                    }

                    Spacer(modifier = Modifier.width(8.dp))
                    // 打开微信按钮
                    val openWeChatText =
                        stringResource(R.string.wechat_mp_code_open_wechat)
                    // Tapping this text calls onOpenWeChat with no arguments;
                    // the Medium weight sets it apart from the ExtraLight tip beside it.
                    M2Text(
                        text = openWeChatText,
                        color = COLOR_579647,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        modifier = Modifier
                            .clickable { onOpenWeChat() }
                    )
                }
                // The force-SMS link appears only while countdown is at most 50: a count of 50
                // shows it, and 51 hides it.
                if (countdown <= 50)
                {
                    Spacer(modifier = Modifier.height(6.dp))
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 4.dp),
                        horizontalArrangement = Arrangement.SpaceAround,
                    ) {
                        val forceSmsText =
                            stringResource(R.string.switch_to_force_sms_btn)
                        // Always passes true to onForceSms; this is the only
                        // place in the class that calls it.
                        M2Text(
                            text = forceSmsText,
                            color = COLOR_3D659F,
                            fontSize = 12.sp,
                            modifier = Modifier
                                .clickable { onForceSms(true) }
                        )
                    }
                }

            } else if (codeChannel == "sms")
            {
                // The accent colour follows M2Theme.colors.isLight. The same value tints the
                // icon, tip text and email link below, as well as the background at 12% alpha and
                // the border at 35% alpha, so changing it restyles the whole sms block.
                val color = if (M2Theme.colors.isLight)
                {
                    COLOR_3D659F
                } else
                {
                    // Dark themes use this fixed ARGB colour instead of COLOR_3D659F.
                    Color(0xFF64B5F6)
                }

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            color.copy(alpha = 0.12f),
                            RoundedCornerShape(8.dp)
                        )
                        .border(
                            0.8.dp,
                            color.copy(alpha = 0.35f),
                            RoundedCornerShape(8.dp)
                        )
                        .padding(10.dp, 7.dp),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Same weighted layout as the WeChat notice, but with no trailing link, so
                    // this inner row takes the full width of the outer row.
                    Row(
                        modifier = Modifier.weight(1f),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        M2Icon(
                            imageVector = Icons.Filled.Info,
                            contentDescription = null,
                            modifier = Modifier.size(15.dp),
                            tint = color
                        )
                        Spacer(modifier = Modifier.width(6.dp))
                        M2Text(
                            text = stringResource(R.string.sms_code_sent_short_tip),
                            color = color,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.ExtraLight,
                        )
                    }
                }
                // Unlike the WeChat branch, the link below is not gated by countdown and
                // always appears in the sms branch.
                Spacer(modifier = Modifier.height(6.dp))
                // 使用其他方式登录(小字）
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 4.dp),
                    horizontalArrangement = Arrangement.SpaceAround,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    val emailLoginText =
                        stringResource(R.string.try_email_login_hint)
                    // Styled with the same accent colour and ExtraLight weight as the notice
                    // above, so it reads as part of the sms block rather than as a separate
                    // button.
                    M2Text(
                        text = emailLoginText,
                        color = color,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.ExtraLight,
                        modifier = Modifier
                            .clickable {
                                // Both callbacks run first, each with an empty string, and focus
                                // and keyboard handling follow within the same click.
                                onSmsChannelChange("")
                                onAccountChange("")
                                // requestFocus targets whichever composable the caller attached
                                // this FocusRequester to.
                                accountFocusRequester.requestFocus()
                                // The keyboard is shown only when a SoftwareKeyboardController was
                                // provided; with null the ?. call skips it, and only focus moves.
                                keyboardController?.show()
                            }
                    )
                }
            } else
            {
                // 其他登录方式时 更高优先微信扫码登录
                if (currentMode != LoginMode.SMS &&
                    currentMode != LoginMode.REGISTER
                ) {
                    // Reached only when codeChannel matches neither value above and currentMode is
                    // neither LoginMode.SMS nor LoginMode.REGISTER; in those two modes this branch
                    // emits nothing.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        M2Icon(
                            imageVector = Icons.Filled.Info,
                            contentDescription = null,
                            modifier = Modifier
                                .size(14.dp),
                            tint = Color.DarkGray,
                        )
                        Spacer(modifier = Modifier.width(5.dp))

                        // DarkGray at 11.sp keeps this hint smaller and quieter than the 12.sp
                        // notices above, and it has no click handler.
                        M2Text(
                            text = stringResource(R.string.wechat_priority_code_hint),
                            color = Color.DarkGray,
                            fontSize = 11.sp,
                        )
                    }
                }

            }
        }
    }

    // 登录表单作为列表中的单个条目
    private fun LazyListScope.bottomContentItems(
        mode: LoginMode,
        dialog: AGLoginBottomSheetDialog,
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
    )
    {
        // All inputs are wrapped in one item, so the lazy list treats the whole group as a single
        // entry. The callbacks and states are handed, in declaration order, to LoginFormContent
        // (the form), laid out in a column.
        item {
            Column {
                LoginFormContent(
                    mode, onModeChange, isEmail, codeTip, hideInviteCode, inviteCode,
                    privacyAgreed, account, isLoading, password, code,
                    onSubmit, onSmsLogin,
                    qrBitmap, qrStatus, qrRefreshTrigger,
                    onAccountChange, onAccountFocusChanged, accountFocusRequester,
                    inputFocusRequester, onPasswordChange, passwordVisible, countdown, onSendCode,
                    onCodeChange, smsAccount, showInviteCode,
                    onInviteCodeChange, context,
                )
            }
        }
    }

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
                M2Text(
                    title,
                    color = M2Theme.colors.onBackground,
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
                    M2Text(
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
                M2Text(subtitle, color = Color.Gray, fontSize = 12.sp)
            }

            Spacer(Modifier.height(18.dp))

            // Account row: area code chip (phone only), account field and clear icon
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(52.dp)
                    .background(
                        if (M2Theme.colors.isLight) Color(0xFFF7F8FA) else Color(0xFF26282B),
                        RoundedCornerShape(12.dp)
                    )
                    .padding(horizontal = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The area code chip appears only for phone accounts. Email mode drops it and the
                // spacer after it, so the account field starts at the row's edge. Tapping the chip
                // calls showAreaCodePicker, and the label follows
                // agLoginViewModel.areaCode (collected as state), so 86 is shown as +86.
                if (!isEmail) {
                    Row(
                        modifier = Modifier
                            .clickable { showAreaCodePicker() }
                            .background(
                                if (M2Theme.colors.isLight) Color.White else Color(0xFF333538),
                                RoundedCornerShape(8.dp)
                            )
                            .border(
                                1.dp,
                                if (M2Theme.colors.isLight) Color(0xFFE2E4E8) else Color(0xFF404245),
                                RoundedCornerShape(8.dp)
                            )
                            .padding(horizontal = 10.dp, vertical = 6.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        M2Text(
                            "+" + agLoginViewModel.areaCode.collectAsState().value,
                            color = M2Theme.colors.onBackground,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.SemiBold,
                        )
                        Spacer(Modifier.width(4.dp))
                        M2Icon(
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
                    M2Icon(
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
                            if (M2Theme.colors.isLight) Color(0xFFF7F8FA) else Color(0xFF26282B),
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
                    M2IconButton(onClick = { passwordVisible.value = !passwordVisible.value }) {
                        M2Icon(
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
                        M2Text(
                            stringResource(R.string.wechat_priority_code_login),
                            modifier = Modifier.clickable { onModeChange(LoginMode.SMS) },
                            color = COLOR_3D659F,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium,
                        )
                    }
                    // The forgot password link is offered for both account types.
                    M2Text(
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
                            if (M2Theme.colors.isLight) Color(0xFFF7F8FA) else Color(0xFF26282B),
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
                    M2Button(
                        onClick = onSendCode,
                        modifier = Modifier.height(36.dp),
                        enabled = countdown == 0,
                        shape = RoundedCornerShape(8.dp),
                        colors = M2ButtonDefaults.buttonColors(
                            backgroundColor = COLOR_579647,
                            disabledBackgroundColor = COLOR_579647.copy(alpha = 0.5f),
                        ),
                        contentPadding = PaddingValues(horizontal = 14.dp, vertical = 6.dp),
                    ) {
                        M2Text(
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
                    M2Text(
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
                            if (M2Theme.colors.isLight) Color(0xFFF7F8FA) else Color(0xFF26282B),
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
                    M2Button(
                        onClick = onSendCode,
                        modifier = Modifier.height(36.dp),
                        enabled = countdown == 0,
                        shape = RoundedCornerShape(8.dp),
                        colors = M2ButtonDefaults.buttonColors(
                            backgroundColor = COLOR_579647,
                            disabledBackgroundColor = COLOR_579647.copy(alpha = 0.5f),
                        ),
                        contentPadding = PaddingValues(horizontal = 14.dp, vertical = 6.dp),
                    ) {
                        M2Text(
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
                            if (M2Theme.colors.isLight) Color(0xFFF7F8FA) else Color(0xFF26282B),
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
                    M2IconButton(onClick = { passwordVisible.value = !passwordVisible.value }) {
                        M2Icon(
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
                            if (M2Theme.colors.isLight) Color(0xFFF7F8FA) else Color(0xFF26282B),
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
                    M2Button(
                        onClick = onSendCode,
                        modifier = Modifier.height(36.dp),
                        enabled = countdown == 0,
                        shape = RoundedCornerShape(8.dp),
                        colors = M2ButtonDefaults.buttonColors(
                            backgroundColor = COLOR_579647,
                            disabledBackgroundColor = COLOR_579647.copy(alpha = 0.5f),
                        ),
                        contentPadding = PaddingValues(horizontal = 14.dp, vertical = 6.dp),
                    ) {
                        M2Text(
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
                            if (M2Theme.colors.isLight) Color(0xFFF7F8FA) else Color(0xFF26282B),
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
                    M2IconButton(onClick = { passwordVisible.value = !passwordVisible.value }) {
                        M2Icon(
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
                    val linkColor = if (M2Theme.colors.isLight) COLOR_3D659F else Color(0xFF64B5F6)
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Tapping only sets the flag. The field appears on the next recomposition
                        // and starts empty unless inviteCode already has a value.
                        M2Text(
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
                                if (M2Theme.colors.isLight) Color(0xFFF7F8FA) else Color(0xFF26282B),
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
                        M2Icon(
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
            M2Button(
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
                colors = M2ButtonDefaults.buttonColors(
                    backgroundColor = if (!canSubmit) AG_COLOR_MAIN.copy(alpha = 0.5f) else AG_COLOR_MAIN,
                ),
            ) {
                // While loading, a spinner replaces the label. canSubmit is false then, so the
                // button is also disabled.
                if (isLoading) {
                    M2CircularProgressIndicator(
                        modifier = Modifier.size(20.dp),
                        color = Color.White,
                        strokeWidth = 2.dp,
                    )
                } else {
                    M2Text(buttonText, color = Color.White)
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
                            .background(M2Theme.colors.onBackground.copy(alpha = 0.15f))
                    )
                    M2Text(
                        stringResource(R.string.other_login_ways),
                        modifier = Modifier.padding(horizontal = 10.dp),
                        color = Color.Gray,
                        fontSize = 12.sp,
                    )
                    Box(
                        Modifier
                            .weight(1f)
                            .height(0.6.dp)
                            .background(M2Theme.colors.onBackground.copy(alpha = 0.15f))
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
                            M2Text(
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
                                    Color(if (M2Theme.colors.isLight) 0xFFF5F6F8 else 0xFF2C2D30),
                                    RoundedCornerShape(18.dp)
                                )
                                .border(
                                    1.dp,
                                    if (M2Theme.colors.isLight) Color(0xFFE2E4E8) else Color(0xFF404245),
                                    RoundedCornerShape(18.dp)
                                )
                                .padding(horizontal = 10.dp, vertical = 7.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // An Icon with Color.Unspecified tint keeps the image's own colors
                            // instead of applying the default tint.
                            M2Icon(
                                painterResource(R.mipmap.wechat),
                                contentDescription = null,
                                modifier = Modifier.size(16.dp),
                                tint = Color.Unspecified,
                            )
                            Spacer(Modifier.width(5.dp))
                            M2Text(
                                stringResource(R.string.wechat_scan_login),
                                color = M2Theme.colors.onBackground,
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
                M2Text(
                    stringResource(
                        if (isBindWechatOnly) R.string.bind_wechat_scan_title else R.string.scan_login_unified_title
                    ),
                    color = M2Theme.colors.onBackground,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                )
                // In bind-only use, the header link back to password login is left out, and so is
                // the bottom button further down.
                if (!isBindWechatOnly) {
                    M2Text(
                        stringResource(R.string.password_login),
                        modifier = Modifier.clickable { onModeChange(LoginMode.PASSWORD) },
                        color = COLOR_3D659F,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Medium,
                    )
                }
            }

            Spacer(Modifier.height(4.dp))

            M2Text(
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
                                M2CircularProgressIndicator(
                                    modifier = Modifier.size(36.dp),
                                    color = COLOR_579647,
                                )
                                Spacer(Modifier.height(12.dp))
                                M2Text(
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
                                    M2Icon(
                                        Icons.Default.CheckCircle,
                                        contentDescription = null,
                                        modifier = Modifier.size(48.dp),
                                        tint = COLOR_579647,
                                    )
                                    Spacer(Modifier.height(10.dp))
                                    M2Text(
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
                                    M2Icon(
                                        Icons.Default.Refresh,
                                        contentDescription = null,
                                        modifier = Modifier.size(42.dp),
                                        tint = COLOR_3D659F,
                                    )
                                    Spacer(Modifier.height(8.dp))
                                    M2Text(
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
                    colors = M2ButtonDefaults.outlinedButtonColors(
                        backgroundColor = COLOR_579647.copy(alpha = 0.08f),
                        contentColor = COLOR_579647,
                    ),
                ) {
                    M2Text(stringResource(R.string.save_qrcode), color = COLOR_579647)
                }
                Spacer(Modifier.height(12.dp))
            }

            // The bottom button back to PASSWORD mode, hidden in bind-only use.
            if (!isBindWechatOnly) {
                M2Button(
                    onClick = { onModeChange(LoginMode.PASSWORD) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp),
                    shape = RoundedCornerShape(24.dp),
                    colors = M2ButtonDefaults.buttonColors(backgroundColor = COLOR_579647),
                ) {
                    M2Text(stringResource(R.string.password_login), color = Color.White)
                }
                Spacer(Modifier.height(16.dp))
            }
        }
    }

    // ---- What the form calls on the sheet ----

    /** Opens the area code picker; the choice becomes the view model's area code. */
    private fun showAreaCodePicker() {
        activity?.let { agLoginViewModel.checkoutAreaCode(it) }
    }

    /**
     * WeChat login from the form: WeChat's own login when it is installed, otherwise the WeChat QR
     * login in this sheet.
     */
    private fun loginWithWechat(context: Context) {
        if (AGLoginUtils.isWeChatInstalled(context)) {
            AGLoginUtils.loginWechatNative(context) { handleLoginSuccessWithPasswordCheck() }
        } else {
            ToastUtils.showRes(R.string.wechat_not_installed_login_qr)
            switchMode?.invoke(LoginMode.QR_CODE)
        }
    }

    /** Sets the live form's mode (held while the form is composed). */
    private var switchMode: ((LoginMode) -> Unit)? = null

    /** Saves the QR login's code to the gallery, so it can be scanned from another device. */
    private fun saveQrCodeToAlbum(bitmap: Bitmap) {
        val context = context ?: return
        if (BitmapUtil.saveImageToGallery(context, bitmap) != null) ToastUtils.showRes(R.string.save_success)
        else ToastUtils.showRes(R.string.save_failed)
    }

    /** The QR code image of [text], or null when it cannot be drawn. */
    private fun encodeQrCode(text: String): Bitmap? = runCatching {
        BarcodeEncoder().encodeBitmap(text, BarcodeFormat.QR_CODE, QR_SIZE_PX, QR_SIZE_PX)
    }.getOrNull()

    /** The mode of the classic form (bottomContentClassic); it switches modes by assigning it. */
    private var loginMode by mutableStateOf(initialLoginMode)

    /*
     * Builds a bottom-sheet login form in Jetpack Compose that switches among password login, SMS-code
     * login, registration, password reset and a WeChat QR screen, depending on loginMode. All field
     * values, the code-button countdown and the loading flag live in remember state inside the
     * bottomContent lambda. The area code and every network call go through the sheet's
     * AGLoginViewModel. A submit press first checks loading and the agreement checkbox, then picks a
     * ViewModel call by mode. Success callbacks end in handleLoginSuccessWithPasswordCheck, while
     * failures clear loading, show a message or switch the mode. Switching modes only reassigns
     * loginMode, so the whole layout recomposes with a different set of fields.
     *
     * An earlier form of the sheet's body, kept as bottomContentClassic and not drawn: the sheet
     * draws bottomContent above (LoginFormContent).
     */

    /**
     * The getter builds a new lambda on each access. The remember calls inside hold field values
     * for as long as that lambda stays at the same place in composition. Every branch of the
     * layout reads loginMode, so assigning it through onLoginMode is enough to swap which fields
     * are composed.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    private val bottomContentClassic: (@Composable () -> Unit)?
        get() = {
            val configuration = LocalConfiguration.current

            // 状态管理
            var phone by remember { mutableStateOf("") }
            var verifyCode by remember { mutableStateOf("") }
            var pwd by remember { mutableStateOf("") }
            var rPwd by remember { mutableStateOf("") }
            var isAgree by remember { mutableStateOf(false) }
            var wechatQrBitmap by remember { mutableStateOf<Bitmap?>(null) }
            var loading by remember { mutableStateOf(false) }
            var inviteCode by remember { mutableStateOf("") }

            // 是否显示邀请码输入框
            var showInviteCode by remember { mutableStateOf(false) }

            // 切换密码状态
            var pwdVisibility by remember { mutableStateOf(false) }
            var confirmPwdVisibility by remember { mutableStateOf(false) }

            // 激活时间状态
            var waitTime by remember { mutableStateOf(60L) }
            var activeTime by remember { mutableStateOf(false) }

            // 是否为忘记密码模式下，使用邮箱验证码的开关
            // 默认为 false (使用短信验证码)，只有开启时才使用邮箱
            var useEmailForReset by remember { mutableStateOf(false) }

            val onLoginMode: (LoginMode) -> Unit = { mode ->
                loginMode = mode
            }

            // Code login with the typed phone number and [code].
            val onSmsLogin: (String) -> Unit = { code ->
                loading = true
                agLoginViewModel.login(phone, code, agLoginViewModel.areaCode.value, "", {
                    if (isAdded) handleLoginSuccessWithPasswordCheck()
                }) { _, msg ->
                    loading = false
                    ToastUtils.show(msg)
                }
            }

            val productName: String = R.string.app_name.label()
            val context = LocalContext.current

            // --- Helper Functions ---

            // 获取当前显示的提示文案
            fun getHintText(): String {
                // Picks the text for the read-only banner from loginMode and the configuration's
                // language. The Chinese texts embed productName, and so does the English text for
                // FORGOT_PASSWORD. Because this when is exhaustive and used as a value, any new
                // LoginMode needs a case here to compile.
                return when (loginMode) {
                    LoginMode.PASSWORD -> if (configuration.isChinese()) "请输入${productName}登录密码/国际版登录密码"
                    else "Please enter your login password\nIntl ver.password"

                    LoginMode.SMS -> if (configuration.isChinese()) "请输入${productName}注册手机号/国际版注册手机号"
                    else "Please enter your registered\nmobile number Intl ver.mobile number"

                    // REGISTER asks for a phone number, an email or an international number. The
                    // register call later sends the phone field exactly as typed.
                    LoginMode.REGISTER -> if (configuration.isChinese()) "请输入您的手机号/邮箱/国际版手机号"
                    else "Please Input Your Mobile /Email /intl ver.mobile Number Here"

                    // FORGOT_PASSWORD mentions both phone and mailbox because the submit branch
                    // splits on whether the entry contains '@'.
                    LoginMode.FORGOT_PASSWORD -> if (configuration.isChinese()) "请输入${productName}注册手机号/邮箱"
                    else "Please type your $productName\nregistered mobile number/mailbox"

                    LoginMode.QR_CODE -> if (configuration.isChinese()) "请输入${productName}注册手机号"
                    else "Please Input Registered Mobile Number"
                }
            }

            // 获取验证码输入框 Hint/Label
            @Composable
            fun getVerifyCodeHintText(): @Composable (() -> Unit) {
                // Returns a label composable rather than a plain string, so the result can be
                // passed straight in as a placeholder. The mailbox wording appears only in
                // FORGOT_PASSWORD with useEmailForReset true; every other case uses the generic
                // verify-code text.
                return defaultLabel(
                    if (loginMode == LoginMode.FORGOT_PASSWORD) {
                        // 邮箱模式下文案优化
                        if (useEmailForReset) stringResource(R.string.mailbox_verification_code) else stringResource(
                            R.string.please_input_verify_code
                        )
                    } else {
                        stringResource(R.string.please_input_verify_code)
                    }
                )
            }

            fun showVerifyCodeView(): Boolean {
                // Code entry belongs to REGISTER, SMS and FORGOT_PASSWORD; PASSWORD and QR_CODE
                // never show it. The same test also controls the get-code button and the
                // already-have-account link further down.
                return loginMode == LoginMode.REGISTER
                        || loginMode == LoginMode.SMS
                        || loginMode == LoginMode.FORGOT_PASSWORD
            }

            // 判断是否显示密码输入框：SMS 模式不显示
            fun showPasswordView(): Boolean {
                // Only SMS hides the password row. FORGOT_PASSWORD needs it for the new password,
                // REGISTER for the initial one, and PASSWORD for logging in.
                return when (loginMode) {
                    LoginMode.SMS -> false
                    LoginMode.FORGOT_PASSWORD -> true // 忘记密码模式下始终显示密码框
                    else -> true
                }
            }

            fun showPasswordConfirmationView(): Boolean {
                // A second password field appears only in the two modes where a password is being
                // set: REGISTER and FORGOT_PASSWORD.
                return loginMode == LoginMode.REGISTER || (loginMode == LoginMode.FORGOT_PASSWORD)
            }

            fun showGetVerifyCodeView(): Boolean {
                // Mirrors showVerifyCodeView, so the get-code button never appears without a field
                // to type the received code into.
                return showVerifyCodeView()
            }

            // 定时器逻辑
            LaunchedEffect(activeTime) {
                if (activeTime) {
                    // The loop only suspends on delay, so running it under Dispatchers.IO blocks
                    // no thread. Each decrement is switched back to Main before it touches the
                    // snapshot state that the button label reads.
                    withContext(Dispatchers.IO) {
                        // Example: starting from 60, the loop runs sixty times about a second
                        // apart. The label steps 60s, 59s, down to 1s, and the loop exits once
                        // waitTime reaches 0.
                        while (waitTime > 0) {
                            delay(1000L)
                            withContext(Dispatchers.Main) { waitTime -= 1 }
                        }
                        // Restoring 60 before clearing activeTime makes the next request start a
                        // full minute again. The button re-enables only after this reset, because
                        // its enabled flag is !activeTime.
                        waitTime = 60
                        activeTime = false
                    }
                }
            }

            // --- UI Layout ---

            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = Dp(value = 15F),
                        vertical = Dp(value = 24F)
                    )
            ) {
                // Creates all fifteen references on every composition, even though each mode links
                // only some of them. Elements refer to each other's edges; for example, the
                // agreement row hangs below wechatThirdIcon in every non-QR mode.
                val (
                    topLayout, title, productDescribeText,
                    editTextLayout,
                    loginWithText, wechatThirdIcon,
                    authorizeText, authorizeCheckBox, agreementText, authorizeText2,
                    startButton, unregisterButton, forgetPasswordButton,
                    imageContainer, qrCodeIcon
                ) = createRefs()

                // QR_CODE replaces the entire form. The only way back from here is the
                // other-way-to-login button, which sets PASSWORD.
                if (loginMode == LoginMode.QR_CODE) {
                    // === 二维码界面渲染 ===
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(Dp(value = 150F))
                            .constrainAs(imageContainer) {
                                // Pinned to the top and stretched between both parent edges,
                                // giving a full-width 150 dp strip for the scan artwork and the QR
                                // bitmap.
                                top.linkTo(parent.top)
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                            }) {
                        // The scan artwork sits at the right end of the Box. The spinner and the
                        // QR bitmap are stacked over it in the same Box and drawn in declaration
                        // order, so the bitmap ends up on top.
                        NorbeliaImage.Drawable(
                            drawableRes = R.drawable.icon_wechat_card_login_qrcode_scan_true,
                            modifier = Modifier
                                .align(Alignment.CenterEnd)
                                .padding(bottom = Dp(value = 20F), end = Dp(value = 10F))
                                .size(Dp(value = 150F))
                        )
                        // Centred over the artwork while loading is true. This is the same flag
                        // the submit button uses for its own spinner.
                        if (loading) {
                            CircularProgressIndicator(
                                modifier = Modifier.align(Alignment.Center),
                                color = COLOR_WHITE
                            )
                        }
                        // Drawn only once wechatQrBitmap holds a bitmap, scaled to 120 dp. While
                        // it is null, the strip shows just the artwork and, if loading is true,
                        // the spinner.
                        wechatQrBitmap?.let {
                            androidx.compose.foundation.Image(
                                bitmap = it.asImageBitmap(),
                                contentDescription = "wechat qr",
                                modifier = Modifier.size(Dp(value = 120F))
                            )
                        }
                    }
                    // The text column is linked 12 dp below imageContainer and to the parent's
                    // start edge, so it follows the image strip's height.
                    Column(
                        modifier = Modifier
                            .padding(15.dp)
                            .constrainAs(title) {
                                top.linkTo(imageContainer.bottom, margin = Dp(value = 12F))
                                start.linkTo(parent.start)
                            },
                    ) {
                        // productName is passed as the format argument, so the title names the app
                        // being scanned for.
                        Text(
                            text = stringResource(R.string.scan_xm, productName),
                            modifier = Modifier,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold
                        )
                        Text(
                            text = stringResource(
                                R.string.after_scanning_subscription_tips,
                                "example_wechat_id"
                            ),
                            modifier = Modifier.padding(top = Dp(value = 50F)),
                            fontSize = 12.sp,
                            color = Colors.DefaultPalette.textColorMinor(),
                        )
                        // Needs an attached activity and a non-null wechatQrBitmap. With no
                        // activity the press does nothing, and the !! operator throws if the
                        // bitmap is still null.
                        TextButton(
                            onClick = {
                                // 保存二维码并打开微信扫码
                                val activity = this@AGLoginBottomSheetDialog.activity
                                if (activity != null) {
                                    AGScanUtils.saveQRCodeAndOpenWeChat(activity, wechatQrBitmap!!)
                                }
                            },
                            modifier = Modifier.padding(top = Dp(value = 30F))
                        ) {
                            Text(
                                text = stringResource(R.string.get_operation_link),
                                fontSize = 16.sp,
                                color = COLOR_WHITE
                            )
                        }
                        // 返回密码登录
                        TextButton(
                            onClick = {
                                onLoginMode(LoginMode.PASSWORD)
                            },
                            modifier = Modifier.padding(top = Dp(value = 10F))
                        ) {
                            // Uses the same label as the link shown in other modes. Here it is the
                            // only way out of QR_CODE, back to PASSWORD.
                            Text(
                                text = stringResource(R.string.other_way_to_login),
                                fontSize = 14.sp,
                                color = Color.Gray
                            )
                        }

                    }

                } else {

                    // The form stacks vertically inside this Column, which is anchored to the top
                    // of the ConstraintLayout across its full width.
                    Column(
                        modifier = Modifier
                            .padding(15.dp)
                            .fillMaxWidth()
                            .constrainAs(topLayout) {
                                top.linkTo(parent.top)
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                            }
                    ) {
                        // The launcher icon resource, drawn in the header clipped to a 45 dp
                        // circle beside the product name.
                        val productIcon = R.mipmap.ic_launcher.pic()

                        // Header
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = Dp(value = 39F))
                        ) {
                            NorbeliaImage.Drawable(
                                drawableRes = productIcon,
                                modifier = Modifier
                                    .padding(all = Dp(value = 15F))
                                    .size(Dp(value = 45F))
                                    .clip(CircleShape)
                            )
                            Text(
                                text = productName,
                                modifier = Modifier.padding(all = Dp(value = 15F)),
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Bold,
                                color = Colors.DefaultPalette.textColorMajor()
                            )
                        }

                        // Description
                        val describeText = when (loginMode) {
                            // Subtitle chosen by mode. The when must be exhaustive because its
                            // value is used, which is why QR_CODE has a case even though this
                            // branch runs only when loginMode is not QR_CODE.
                            LoginMode.PASSWORD -> {
                                if (configuration.isChinese()) "密码登录" else "Password Login"
                            }

                            LoginMode.SMS -> {
                                if (configuration.isChinese()) "验证码登录" else "SMS Login"
                            }

                            LoginMode.REGISTER -> {
                                if (configuration.isChinese()) "设置初始密码" else "Set Initial Password"
                            }

                            LoginMode.FORGOT_PASSWORD -> {
                                // 动态标题提示
                                if (configuration.isChinese()) "设置新密码" else "Set New Password"
                            }

                            LoginMode.QR_CODE -> {
                                if (configuration.isChinese()) "设置初始密码" else "Set Initial Password"
                            }
                        }

                        // Bold subtitle centred across the full width, placed between the header
                        // and the hint banner.
                        Text(
                            text = describeText,
                            modifier = Modifier
                                .padding(all = (15).dp)
                                .fillMaxWidth()
                                .wrapContentHeight(Alignment.CenterVertically)
                                .align(Alignment.CenterHorizontally),
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Bold,
                            color = Colors.DefaultPalette.textColorMajor()
                        )

                        // Hint Text
                        BasicAGTextField(
                            value = getHintText(),
                            maxLines = 2,
                            valueChange = {},
                            textStyle = TextStyle(
                                fontSize = 15.sp,
                                color = Colors.DefaultPalette.textColorMajor()
                            ),
                            leadingIcon = {
                                Icon(
                                    imageVector = if (loginMode == LoginMode.PASSWORD) {
                                        // Lock icon for PASSWORD and REGISTER, phone icon for SMS
                                        // and FORGOT_PASSWORD. The field is read-only and its
                                        // valueChange does nothing, so it only displays
                                        // getHintText in at most two lines.
                                        Icons.Outlined.Lock
                                    } else if (loginMode == LoginMode.REGISTER) {
                                        Icons.Outlined.Lock
                                    } else {
                                        Icons.Outlined.Phone
                                    },
                                    contentDescription = null,
                                    tint = Color.Gray
                                )
                            },
                            readOnly = true
                        )

                        // 2. 输入框 (Phone)
                        OutlinedTextField(
                            colors = agTextFieldColors(),
                            shape = MaterialTheme.shapes.small,
                            value = phone,
                            onValueChange = {
                                if (loginMode == LoginMode.FORGOT_PASSWORD && (it.contains("@") || phone.contains(
                                        "@"
                                    ))
                                ) {
                                    // In FORGOT_PASSWORD the field accepts either a phone number
                                    // or an email. Once the new or the old text contains '@', the
                                    // input is treated as an email and stored unchanged.
                                    phone = it
                                    // Email logic
                                } else {
                                    // Phone logic
                                    phone = if (phone.isEmpty() && it == "0") it else it
                                }
                            },
                            modifier = Modifier
                                .padding(all = (6).dp)
                                .height(Dp(value = 48F))
                                .padding(start = Dp(value = 6F))
                                .fillMaxWidth(),
                            placeholder = {
                                Text(
                                    text = if (loginMode == LoginMode.FORGOT_PASSWORD) {
                                        // The placeholder widens to phone-or-email only in
                                        // FORGOT_PASSWORD. This matches the '@' handling in
                                        // onValueChange, the prefix and the suffix, which all
                                        // single out that mode.
                                        getString(R.string.mobile_or_email_tips)
                                    } else {
                                        getString(R.string.mobile)
                                    },
                                    fontSize = 12.sp
                                )
                            },
                            prefix = {
                                if (!(loginMode == LoginMode.FORGOT_PASSWORD && (phone.contains("@")))) {
                                    // The area-code picker is hidden once a FORGOT_PASSWORD entry
                                    // contains '@', since an email address takes no dialling
                                    // prefix. In every other case the picker is shown.
                                    val regionMap = agLoginViewModel.regionMap
                                    // The open flag is remembered inside the prefix. When the
                                    // prefix leaves composition, for example after an '@' is
                                    // typed, the flag starts again as closed.
                                    var expanded by remember { mutableStateOf(false) }
                                    val selectedArea by agLoginViewModel.areaCode.collectAsState()

                                    // Both the box's expand request and the button's click flip
                                    // expanded. Choosing an item or dismissing the menu sets it to
                                    // false.
                                    androidx.compose.material3.ExposedDropdownMenuBox(
                                        expanded = expanded,
                                        onExpandedChange = { expanded = !expanded }) {
                                        TextButton(
                                            onClick = {
                                                expanded = !expanded
                                            },
                                            modifier = Modifier
                                                .width(Dp(value = 70F))
                                                .background(
                                                    Color.LightGray,
                                                    RoundedCornerShape(Dp(value = 6F))
                                                )
                                        ) {
                                            // The label reads areaCode.value directly, with a plus
                                            // sign in front; for example, a stored code of 44
                                            // shows as +44.
                                            Text(
                                                text = "+${agLoginViewModel.areaCode.value}",
                                                color = Colors.DefaultPalette.textColorMajor(),
                                                fontSize = 12.sp
                                            )
                                            Icon(
                                                imageVector = Icons.Filled.ArrowDropDown,
                                                contentDescription = null,
                                                tint = Color.Gray
                                            )
                                        }
                                        // Called within the ExposedDropdownMenuBox scope, which
                                        // anchors the list under the area button.
                                        ExposedDropdownMenu(
                                            expanded = expanded,
                                            onDismissRequest = { expanded = false }) {
                                            // Each regionMap entry is destructured into a display
                                            // label and its code. Choosing an entry stores only
                                            // the code in the ViewModel and closes the menu; the
                                            // label is used just for the item text.
                                            regionMap.forEach { (label, code) ->
                                                androidx.compose.material3.DropdownMenuItem(
                                                    onClick = {
                                                        agLoginViewModel.updateAreaCode(code)
                                                        expanded = false
                                                    },
                                                    text = { Text("$label ($code)") }
                                                )
                                            }
                                        }
                                    }
                                }
                            },
                            suffix = {
                                if (loginMode == LoginMode.FORGOT_PASSWORD) {
                                    // 输入是邮箱显示清除
                                    if (phone.isNotEmpty() && phone.contains("@")) {
                                        // In FORGOT_PASSWORD the clear button appears only for an
                                        // email. A phone number typed in that mode gets no clear
                                        // button.
                                        IconButton(onClick = { phone = "" }) {
                                            Icon(
                                                imageVector = Icons.Outlined.Cancel,
                                                contentDescription = "",
                                                tint = Color.Gray
                                            )
                                        }
                                    }
                                } else {
                                    // 普通模式
                                    if (phone.isNotEmpty()) {
                                        // All other modes show the clear button for any non-empty
                                        // input. Pressing it empties phone, which also brings back
                                        // the area picker in FORGOT_PASSWORD.
                                        IconButton(onClick = { phone = "" }) {
                                            Icon(
                                                imageVector = Icons.Outlined.Cancel,
                                                contentDescription = "",
                                                tint = Color.Gray
                                            )
                                        }
                                    }
                                }
                            },
                            singleLine = true
                        )

                        // 3. 验证码输入框
                        if (showVerifyCodeView()) {
                            // The code is stored exactly as typed. It is passed unchanged to
                            // onSmsLogin, register or forgetPasswordByEmail, depending on the
                            // mode.
                            BasicAGTextField(
                                value = verifyCode,
                                valueChange = {
                                    verifyCode = it
                                },
                                placeholder = getVerifyCodeHintText(),
                                modifier = Modifier.padding(horizontal = Dp(value = 6F)),
                                leadingIcon = {
                                    Icon(
                                        imageVector = Icons.Outlined.Shield,
                                        contentDescription = null
                                    )
                                },
                                suffix = {
                                    if (verifyCode.isNotEmpty()) {
                                        // Clears only verifyCode. It does not touch the countdown,
                                        // so a running timer keeps the get-code button disabled.
                                        IconButton(onClick = { verifyCode = "" }) {
                                            Icon(
                                                imageVector = Icons.Outlined.Cancel,
                                                contentDescription = "",
                                                tint = Color.Gray
                                            )
                                        }
                                    }
                                },
                            )
                        }

                        // 4. 获取验证码按钮
                        if (showGetVerifyCodeView()) {
                            // Email versus phone is decided from the current phone text, not from
                            // the mode. An entry containing '@' requests an email code even in
                            // REGISTER or SMS, provided it does not start with '.' or '^'.
                            TextButton(
                                onClick = {
                                    val isEmail = phone.contains("@")
                                    val isValidEmail =
                                        isEmail && !phone.startsWith(".") && !phone.startsWith("^")

                                    if (isValidEmail) {
                                        // 发送邮件
                                        agLoginViewModel.getEmailVerifyCode(
                                            phone,
                                            {
                                                // The countdown starts only in the success callback.
                                                // A failed request shows the message and leaves the
                                                // button enabled for an immediate retry.
                                                ToastUtils.show(getString(R.string.get_email_verify_code_success))
                                                activeTime = true
                                            },
                                            { code, msg ->
                                                ToastUtils.show(msg)
                                            }
                                        )
                                    } else {
                                        // The accepted phone length depends on the area. A China
                                        // area accepts 8 or 11 characters; any other area accepts
                                        // only 11. For example, an 8-character entry passes here
                                        // but is rejected by the next check when the area is not
                                        // China.
                                        if (agLoginViewModel.getCountryCode()
                                                .isChinaArea() && (phone.isEmpty() || (phone.length != 11 && phone.length != 8))
                                        ) {
                                            ToastUtils.show(getString(R.string.error_phone_input_check))
                                            // return@TextButton leaves the click lambda without
                                            // sending a request and without starting the
                                            // countdown.
                                            return@TextButton
                                        }
                                        if (!agLoginViewModel.getCountryCode()
                                                .isChinaArea() && (phone.isEmpty() || (phone.length != 11))
                                        ) {
                                            ToastUtils.show(getString(R.string.error_phone_input_check))
                                            return@TextButton
                                        }
                                        // 发送短信
                                        agLoginViewModel.getPhoneVerificationCode(
                                            phone,
                                            {
                                                // A phone code request mirrors the email path: a
                                                // toast and the countdown on success, and the server
                                                // message on failure.
                                                ToastUtils.show(getString(R.string.get_verify_code_success))
                                                activeTime = true
                                            },
                                            { code, msg ->
                                                ToastUtils.show(msg)
                                            }
                                        )
                                    }
                                },
                                enabled = !activeTime,
                                shape = RoundedCornerShape(0),
                                contentPadding = PaddingValues(0.dp),
                                modifier = Modifier
                                    .padding(start = Dp(value = 6F))
                                    .align(Alignment.End)
                            ) {
                                // While counting, the label shows the remaining seconds, such as
                                // 42s. Otherwise it shows the get-code text.
                                Text(
                                    if (activeTime) "${waitTime}s" else stringResource(R.string.forget_reset_password_get_verify_code),
                                    fontSize = 12.sp
                                )
                            }
                        }

                        // 5. 密码输入框
                        if (showPasswordView()) {
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                modifier = Modifier.padding(horizontal = Dp(value = 6F))
                            ) {
                                Icon(
                                    imageVector = Icons.Outlined.Lock,
                                    contentDescription = null
                                )
                                // The BasicTextField keeps pwd exactly as typed. The visual
                                // transformation only changes what is drawn, so toggling
                                // visibility never alters the stored value.
                                BasicTextField(
                                    value = pwd,
                                    onValueChange = {
                                        pwd = it
                                    },
                                    modifier = Modifier.weight(1f),
                                    singleLine = true,
                                    visualTransformation = if (pwdVisibility) {
                                        VisualTransformation.None
                                    } else {
                                        PasswordVisualTransformation()
                                    },
                                    decorationBox = { innerTextField ->
                                        Box(contentAlignment = Alignment.CenterStart) {
                                            // 未输入时显示提示文字
                                            if (pwd.isEmpty()) {
                                                // The placeholder is drawn under innerTextField only
                                                // while pwd is empty. It uses the new-password
                                                // string in every mode that shows this row,
                                                // including PASSWORD.
                                                Text(
                                                    text = stringResource(R.string.please_input_new_password),
                                                    color = Color.Gray,
                                                    fontSize = 14.sp
                                                )
                                            }
                                            // innerTextField must be called for the editable text
                                            // to appear at all. The Box lets the placeholder and
                                            // the text share the same start-aligned slot.
                                            innerTextField()
                                        }
                                    }
                                )
                                // Flips only pwdVisibility. The confirmation field keeps its own
                                // confirmPwdVisibility, so revealing one password never reveals
                                // the other.
                                IconButton(onClick = {
                                    pwdVisibility = !pwdVisibility
                                }) {
                                    Icon(
                                        imageVector = if (pwdVisibility) Icons.Filled.Visibility else Icons.Filled.VisibilityOff,
                                        contentDescription = null,
                                        tint = Color.Gray
                                    )
                                }
                            }
                        }

                        // 6. 确认密码 (Register / Forgot Password)
                        if (showPasswordConfirmationView()) {
                            // The confirmation input is held in rPwd, separate from pwd, and has
                            // its own eye toggle in the suffix. Like the main password, it is
                            // masked by default.
                            BasicAGTextField(
                                value = rPwd,
                                valueChange = {
                                    rPwd = it
                                },
                                modifier = Modifier.padding(horizontal = Dp(value = 6F)),
                                leadingIcon = {
                                    Icon(
                                        imageVector = Icons.Outlined.Lock,
                                        contentDescription = null
                                    )
                                },
                                suffix = {
                                    IconButton(onClick = {
                                        confirmPwdVisibility = !confirmPwdVisibility
                                    }) {
                                        Icon(
                                            imageVector = if (confirmPwdVisibility) Icons.Filled.Visibility else Icons.Outlined.VisibilityOff,
                                            contentDescription = "",
                                            tint = Color.Gray
                                        )
                                    }
                                },
                                placeholder = stringResource(R.string.configure_new_password).label(),
                                visualTransformation = if (confirmPwdVisibility) {
                                    VisualTransformation.None
                                } else {
                                    PasswordVisualTransformation()
                                }
                            )
                        }
                        // The invite code entry exists only in REGISTER. Tapping the link expands
                        // it; the cancel icon collapses it and clears the text.
                        if (loginMode == LoginMode.REGISTER) {
                            if (showInviteCode) {
                                Row(
                                    verticalAlignment = Alignment.CenterVertically,
                                    modifier = Modifier.padding(horizontal = Dp(value = 6F))
                                ) {
                                    Box(modifier = Modifier.weight(1f)) {
                                        // The input is truncated before it is uppercased. For
                                        // example, pasting abc1234x keeps abc123 and stores
                                        // ABC123.
                                        BasicTextField(
                                            value = inviteCode,
                                            onValueChange = {
                                                // 邀请码最多 6 位，统一转为大写
                                                inviteCode = it.take(6).uppercase()
                                            },
                                            modifier = Modifier.fillMaxWidth(),
                                            textStyle = TextStyle(
                                                color = MaterialTheme.colorScheme.onSurface,
                                                fontSize = 15.sp,
                                                fontWeight = FontWeight.Bold
                                            ),
                                            singleLine = true,
                                            decorationBox = { innerTextField ->
                                                Box(contentAlignment = Alignment.CenterStart) {
                                                    // The placeholder shows only while inviteCode is
                                                    // empty, using the same label as the collapsed link.
                                                    if (inviteCode.isEmpty()) {
                                                        Text(
                                                            text = stringResource(R.string.invite_code_label),
                                                            color = Color.Gray,
                                                            fontSize = 13.sp
                                                        )
                                                    }
                                                    innerTextField()
                                                }
                                            }
                                        )
                                    }
                                    // Clearing and hiding happen together. A later register sends
                                    // an empty invite, and the submit also ignores inviteCode
                                    // whenever showInviteCode is false.
                                    IconButton(onClick = {
                                        inviteCode = ""
                                        showInviteCode = false
                                    }) {
                                        Icon(
                                            imageVector = Icons.Outlined.Cancel,
                                            contentDescription = "",
                                            tint = Color.Gray
                                        )
                                    }
                                }
                            } else {
                                // The collapsed state: a tappable label in the primary colour that
                                // sets showInviteCode to true.
                                Text(
                                    text = stringResource(R.string.invite_code_label),
                                    fontSize = 12.sp,
                                    color = COLOR_PRIMARY,
                                    modifier = Modifier
                                        .padding(all = Dp(value = 6F))
                                        .clickable {
                                            showInviteCode = true
                                        }
                                )
                            }
                        }

                        // 7. 登录提交按钮
                        val loginButtonText = when (loginMode) {
                            // REGISTER reuses the already-have-account string as the button
                            // caption. Every other mode shows a login caption in the
                            // configuration's language.
                            LoginMode.REGISTER -> {
                                getString(R.string.already_have_account_get_login)

                            }

                            // 是否是中文
                            else -> if (configuration.isChinese()) "立即登录/国际版登录" else "Login immediately"
                        }

                        // 判断是邮箱还是手机号，决定提示语和找回密码方式
                        val isEmail = phone.contains("@")

                        // Two guards run before any mode is handled. A press while loading returns
                        // at once (enabled = !loading also covers this), and an unticked agreement
                        // box shows a toast and sends nothing.
                        Button(
                            onClick = {
                                if (loading) {
                                    return@Button
                                }
                                if (!isAgree) {
                                    ToastUtils.show(getString(R.string.please_agree_privacy_policy))
                                    return@Button
                                }

                                if (loginMode == LoginMode.PASSWORD) {
                                    // loading is set before the request, so the button turns into
                                    // a spinner and further presses are ignored until a callback
                                    // clears the flag.
                                    loading = true
                                    // The area code is read once at press time and passed as
                                    // area. Changing the picker afterwards does not affect a
                                    // request already in flight.
                                    val area = agLoginViewModel.areaCode.value
                                    agLoginViewModel.loginByPwd(
                                        phone = phone,
                                        pwd = pwd,
                                        area = area,
                                        onSuccess = {
                                            if (isAdded) {
                                                // Every callback is guarded by isAdded, because
                                                // getString and dialog work need the fragment to
                                                // still be attached when the response arrives.
                                                ToastUtils.show(getString(R.string.login_success))
                                                // The shared end point for every successful login in
                                                // this form, including the automatic logins after
                                                // registering or resetting and the native WeChat
                                                // login.
                                                handleLoginSuccessWithPasswordCheck()
                                            }
                                        },
                                        onFailed = { code, msg ->
                                            if (isAdded) {
                                                // loading is cleared before branching, so the button
                                                // is usable again whether a dialog or a toast
                                                // follows.
                                                loading = false
                                                // 密码未设置处理逻辑
                                                if (msg.contains("未设置密码") || msg.contains("尚未设置密码") || msg.contains(
                                                        "password_not_set"
                                                    ) || msg.contains("not set")
                                                ) {
                                                    // An unset password is recognised by substrings of
                                                    // the server message, in Chinese or English; for
                                                    // example, any message containing not set qualifies.
                                                    // The fragment's activity is read once here, and
                                                    // with no activity attached no dialog is shown.
                                                    val activity = activity
                                                    if (activity != null) {
                                                        // isEmail picks the recovery route. Email accounts
                                                        // are offered a reset that switches to
                                                        // FORGOT_PASSWORD, while phone accounts are offered
                                                        // a switch to SMS login.
                                                        if (isEmail) {
                                                            MessageDialog.show(
                                                                activity.getString(R.string.set_login_password_title),
                                                                activity.getString(R.string.email_password_not_set_desc),
                                                                activity.getString(R.string.reset_password),
                                                                activity.getString(R.string.cancel)
                                                            )
                                                                .setOkButton { pd, _ ->
                                                                    onLoginMode(
                                                                        LoginMode.FORGOT_PASSWORD
                                                                    );
                                                                    false
                                                                }
                                                        } else {
                                                            MessageDialog.show(
                                                                activity.getString(R.string.set_login_password_title),
                                                                activity.getString(R.string.password_not_set_switch_sms_desc),
                                                                activity.getString(R.string.sms_login),
                                                                activity.getString(R.string.cancel)
                                                            )
                                                                .setOkButton { pd, _ -> onLoginMode(LoginMode.SMS); false }
                                                        }
                                                    }
                                                } else {
                                                    // Any other failure message is shown as it arrives.
                                                    ToastUtils.show(msg)
                                                }
                                            }
                                        }
                                    )
                                } else if (loginMode == LoginMode.SMS) {
                                    // SMS login hands verifyCode to onSmsLogin. This branch
                                    // neither sets loading nor checks the agreement beyond the
                                    // guard above.
                                    onSmsLogin(verifyCode)
                                } else if (loginMode == LoginMode.REGISTER) {

                                    // --- 注册逻辑 ---
                                    val invite = if (!showInviteCode) "" else inviteCode.trim()
                                    // The invite is computed first: an empty string whenever the
                                    // field is hidden, otherwise the trimmed code. loading then
                                    // blocks repeat presses.
                                    loading = true
                                    val area = agLoginViewModel.areaCode.value
                                    // Arguments are positional: phone, password, verify code,
                                    // area, invite, then the success callback and the failure
                                    // callback.
                                    agLoginViewModel.register(
                                        phone,
                                        pwd,
                                        verifyCode,
                                        area,
                                        invite,
                                        {
                                            // 注册成功，先 Toast 提示
                                            ToastUtils.show(getString(R.string.register_success))
                                            // After registering, the same phone, password and area
                                            // are used for an automatic password login. If that
                                            // login fails, the form drops to PASSWORD so the user
                                            // can log in by hand.
                                            agLoginViewModel.loginByPwd(
                                                phone = phone,
                                                pwd = pwd,
                                                area = area,
                                                onSuccess = {
                                                    if (isAdded) {
                                                        handleLoginSuccessWithPasswordCheck()
                                                    }
                                                },
                                                onFailed = { code, msg ->
                                                    if (isAdded) {
                                                        loading = false
                                                        onLoginMode(LoginMode.PASSWORD)
                                                    }
                                                }
                                            )
                                        },
                                        { code, msg ->
                                            if (isAdded) {
                                                // A register failure clears loading and shows the
                                                // server message. The form stays in REGISTER with
                                                // its fields intact.
                                                loading = false
                                                ToastUtils.show(msg)
                                            }
                                        }
                                    )

                                } else if (loginMode == LoginMode.FORGOT_PASSWORD) {
                                    // --- 重置密码逻辑 ---
                                    if (isEmail) {
                                        // Email reset: loading is set here, because this path
                                        // makes network calls and the phone path below does not.
                                        loading = true
                                        // area is needed only for the follow-up login.
                                        // forgetPasswordByEmail itself takes the email, the new
                                        // password and the emailed code.
                                        val area = agLoginViewModel.areaCode.value
                                        // 提交重置密码
                                        agLoginViewModel.forgetPasswordByEmail(
                                            phone, // email
                                            pwd, // new password
                                            verifyCode, // email code
                                            {
                                                // On a successful reset, the new password is used at
                                                // once to log in, mirroring the register flow. If
                                                // that login fails, the form returns to PASSWORD.
                                                ToastUtils.show(getString(R.string.reset_password_success_and_please_login))
                                                agLoginViewModel.loginByPwd(
                                                    phone = phone,
                                                    pwd = pwd,
                                                    area = area,
                                                    onSuccess = {
                                                        if (isAdded) {
                                                            handleLoginSuccessWithPasswordCheck()
                                                        }
                                                    },
                                                    onFailed = { code, msg ->
                                                        if (isAdded) {
                                                            loading = false
                                                            onLoginMode(LoginMode.PASSWORD)
                                                        }
                                                    }
                                                )
                                            },
                                            { code, msg ->
                                                if (isAdded) {
                                                    // A reset failure clears loading and shows the
                                                    // message. The form stays in FORGOT_PASSWORD, so the
                                                    // user can correct the code or the password and
                                                    // retry.
                                                    loading = false
                                                    ToastUtils.show(msg)
                                                }
                                            }
                                        )
                                    } else {
                                        // A phone number in FORGOT_PASSWORD is not reset in this
                                        // sheet. The press opens ForgotPasswordActivity with an
                                        // Intent that carries no extras, so the typed number is
                                        // not passed along.
                                        val activity = activity
                                        if (activity != null) {
                                            activity.startActivity(
                                                Intent(
                                                    activity,
                                                    ForgotPasswordActivity::class.java
                                                )
                                            )
                                        }
                                    }
                                }
                            },
                            enabled = !loading,
                            shape = RoundedCornerShape(Dp(value = 6F)),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = COLOR_PRIMARY
                            ),
                            contentPadding = PaddingValues(all = Dp(value = 12F)),
                            modifier = Modifier
                                .padding(all = Dp(value = 6F))
                                .fillMaxWidth()) {
                            // While loading, a 20 dp white spinner replaces the caption inside the
                            // same button.
                            if (loading) {
                                CircularProgressIndicator(
                                    modifier = Modifier.size(Dp(value = 20F)),
                                    color = COLOR_WHITE,
                                    strokeWidth = Dp(value = 2F)
                                )
                            } else {
                                Text(
                                    text = loginButtonText,
                                    color = COLOR_WHITE,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            }
                        }
                    }

                    // 登录协议、登录选项  构造标签
                    if (loginMode != LoginMode.REGISTER && loginMode != LoginMode.SMS && loginMode != LoginMode.FORGOT_PASSWORD) {

                        // Third Party Login Options
                        Text(
                            text = stringResource(R.string.other_way_to_login),
                            fontSize = 10.sp,
                            modifier = Modifier
                                .padding(top = Dp(value = 12F))
                                .constrainAs(loginWithText) {
                                    // Inside this non-QR branch, the surrounding condition leaves
                                    // only PASSWORD. So the label, the WeChat icon and the scan
                                    // icon appear only in password login.
                                    top.linkTo(topLayout.bottom)
                                    start.linkTo(parent.start)
                                    end.linkTo(parent.end)
                                },
                            color = Color.Gray
                        )

                        // WeChat：已安装微信时使用原生登录，否则切换到扫码登录
                        NorbeliaImage(
                            drawableRes = R.mipmap.ic_wechat.pic(),
                            modifier = Modifier
                                .size(Dp(value = 42F))
                                .padding(top = Dp(value = 6F), end = Dp(value = 12F))
                                .clip(CircleShape)
                                .constrainAs(wechatThirdIcon) {
                                    top.linkTo(loginWithText.bottom)
                                    start.linkTo(parent.start)
                                    end.linkTo(parent.end)
                                }
                                .clickable {
                                    // Native WeChat login always needs the agreement box ticked,
                                    // whatever the value of isBindWechatOnly.
                                    if (!isAgree) {
                                        ToastUtils.show(getString(R.string.please_agree_privacy_policy))
                                        return@clickable
                                    }
                                    // With WeChat installed, the native flow runs and its callback
                                    // ends in handleLoginSuccessWithPasswordCheck. Without it, the
                                    // form falls back to the QR_CODE screen.
                                    if (AGLoginUtils.isWeChatInstalled(context)) {
                                        AGLoginUtils.loginWechatNative(context) {
                                            handleLoginSuccessWithPasswordCheck()
                                        }
                                    } else {
                                        onLoginMode(LoginMode.QR_CODE)
                                    }
                                }
                        )

                        // 扫码登录
                        NorbeliaImage.Drawable(
                            drawableRes = R.drawable.icon_wechat_card_login_qrcode_scan_true,
                            modifier = Modifier
                                .size(Dp(value = 42F))
                                .padding(top = Dp(value = 6F))
                                .constrainAs(qrCodeIcon) {
                                    // Placed against the WeChat icon's end edge, on the same row
                                    // under the label.
                                    top.linkTo(loginWithText.bottom)
                                    start.linkTo(wechatThirdIcon.end)
                                }
                                .clickable {
                                    // Unlike the WeChat icon, this icon lets bind-only sheets skip
                                    // the agreement check. With isBindWechatOnly true, an unticked
                                    // box still opens QR_CODE.
                                    if (!isAgree && !isBindWechatOnly) {
                                        ToastUtils.show(getString(R.string.please_agree_privacy_policy))
                                        return@clickable
                                    }
                                    onLoginMode(LoginMode.QR_CODE)
                                }
                        )
                    }

                    // 注册已有账号
                    if (showVerifyCodeView()) {
                        // Shown in REGISTER, SMS and FORGOT_PASSWORD, and linked below the form
                        // column (topLayout), which holds the fields and the submit button.
                        Text(
                            text = stringResource(R.string.already_have_account_get_login),
                            fontSize = 12.sp,
                            modifier = Modifier
                                .padding(top = Dp(value = 8F))
                                .constrainAs(unregisterButton) {
                                    top.linkTo(topLayout.bottom)
                                    start.linkTo(parent.start)
                                    end.linkTo(parent.end)
                                }
                                .clickable {
                                    // SMS goes to REGISTER, while REGISTER and FORGOT_PASSWORD go
                                    // back to PASSWORD. The PASSWORD case cannot arise here,
                                    // because this text is hidden in that mode.
                                    when (loginMode) {
                                        LoginMode.PASSWORD -> onLoginMode(LoginMode.REGISTER)
                                        LoginMode.SMS -> onLoginMode(LoginMode.REGISTER)
                                        else -> onLoginMode(LoginMode.PASSWORD)
                                    }
                                },
                            color = COLOR_PRIMARY
                        )
                    }

                    // 登录协议、登录选项
                    if (loginMode == LoginMode.REGISTER || loginMode == LoginMode.SMS || loginMode == LoginMode.FORGOT_PASSWORD) {
                        // The same label as in password mode, composed in the complementary set of
                        // modes. This keeps loginWithText constrained in every non-QR mode.
                        Text(
                            text = stringResource(R.string.other_way_to_login),
                            fontSize = 10.sp,
                            modifier = Modifier
                                .padding(top = Dp(value = 12F))
                                .constrainAs(loginWithText) {
                                    top.linkTo(topLayout.bottom)
                                    start.linkTo(parent.start)
                                    end.linkTo(parent.end)
                                },
                            color = Color.Gray
                        )
                        // Takes the wechatThirdIcon reference in these modes. The agreement row
                        // links below wechatThirdIcon, so it keeps the same anchor whatever the
                        // mode.
                        CircularProgressIndicator(
                            modifier = Modifier
                                .padding(all = Dp(value = 8F))
                                .size(Dp(value = 16F))
                                .constrainAs(wechatThirdIcon) {
                                    top.linkTo(loginWithText.bottom)
                                    start.linkTo(parent.start)
                                    end.linkTo(parent.end)
                                },
                            strokeWidth = Dp(value = 2F),
                            strokeCap = StrokeCap.Round
                        )
                    }

                    // 登录协议勾选框
                    Row(modifier = Modifier.constrainAs(authorizeCheckBox) {
                        // Anchored under wechatThirdIcon, which every non-QR mode gives to either
                        // the WeChat icon or the small spinner.
                        top.linkTo(wechatThirdIcon.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(agreementText.end)
                    }, verticalAlignment = Alignment.CenterVertically) {
                        // onCheckedChange flips isAgree instead of using its argument. The result
                        // is the same, because a click always requests the opposite of the shown
                        // state.
                        Checkbox(
                            modifier = Modifier
                                .size(Dp(value = 8F))
                                .padding(all = Dp(value = 4F)),
                            checked = isAgree,
                            onCheckedChange = { isAgree = !isAgree })

                        Text(
                            text = stringResource(R.string.authorize_phone1),
                            fontSize = 8.sp,
                            modifier = Modifier,
                            color = Color.Gray
                        )

                        // Pressing the agreement link only shows the agreement text as a toast; no
                        // page or dialog is opened.
                        TextButton(onClick = {
                            ToastUtils.show(getString(R.string.agreement_text))

                        }) {
                            androidx.compose.material3.Text(
                                text = stringResource(R.string.agreement_text),
                                fontFamily = FontFamily.Serif,
                                modifier = Modifier.wrapContentWidth(Alignment.CenterHorizontally),
                                fontSize = 8.sp,
                                color = if (AGComposeUtils.isSystemInDarkTheme()) COLOR_PRIMARY else COLOR_PRIMARY
                            )
                        }
                    }

                }
            }
        }

    /*
     * Shows a Compose login sheet with three modes: SMS code, password, and password recovery inside
     * the sheet. It passes the entered credentials to AGLoginViewModel. All input lives in Compose
     * state remembered inside bottomContent, and loginMode picks which fields and which bottom links
     * are drawn. codeText is shared: it holds the code in the SMS and recovery modes and the password
     * in password mode. Both login paths run the view model's suspend calls in the fragment's
     * lifecycleScope and toast the returned message or the exception's message. On success they call
     * handleLoginSuccessWithPasswordCheck, which dismisses the sheet once and then asks AGLoginUtils
     * to prompt for a password on the host activity.
     *
     * An earlier form of the sheet's body, kept as bottomContentCompact and not drawn: the sheet
     * draws bottomContent above (LoginFormContent). Its send buttons only start the countdown.
     */

    /**
     * The composable body of the sheet. Every state but loginMode is held with remember, so text,
     * countdown and visibility reset when the composition is recreated. loginMode uses
     * rememberSaveable and keeps the chosen mode across recreation, such as a rotation.
     */
    private val bottomContentCompact: @Composable () -> Unit
        get() = bottomContent@{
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
                        // The compact form has no register or QR layout.
                        LoginMode.REGISTER, LoginMode.QR_CODE -> Unit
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
                            val account = normalizeAccountInput(inputText)
                            if (!isValidPasswordAccount(account)) {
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
                                // The compact form has no register or QR layout.
                                LoginMode.REGISTER, LoginMode.QR_CODE -> Unit
                                LoginMode.SMS -> {
                                    // The button accepts exactly 6 digits; a 4-digit code is sent
                                    // only by the field's own auto-login.
                                    val codeDigits = codeText.filter { it.isDigit() }
                                    if (codeDigits.length < 6 || codeDigits.length > 6) {
                                        Toast.makeText(
                                            context,
                                            context.getString(R.string.please_input_verity_code),
                                            Toast.LENGTH_SHORT
                                        ).show()
                                        return@Button
                                    }
                                    // loginWithCode normalizes inputText again itself rather than
                                    // reusing account.
                                    loginWithCode(codeDigits)
                                }

                                LoginMode.PASSWORD -> {
                                    // Same success and failure handling as loginWithCode, but
                                    // through pwdLoginNc, with the normalized account and the
                                    // password from codeText sent as typed, without trimming.
                                    lifecycleScope.launch {
                                        try {
                                            val resultMessage = agLoginViewModel.pwdLoginNc(
                                                context,
                                                account,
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
                                    val codeDigits = codeText.filter { it.isDigit() }
                                    if (codeDigits.length < 6 || codeDigits.length > 6) {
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
                        // The compact form has no register or QR layout.
                        LoginMode.REGISTER, LoginMode.QR_CODE -> Unit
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


    /**
     * Every value these helpers show or change arrives as a parameter, so each helper depends only
     * on its arguments and the composer it is given.
     */
    companion object {
        /** Size of the QR login's code image, in pixels. */
        private const val QR_SIZE_PX = 480

        private fun notifyLoginSuccess(activity: FragmentActivity?, dialog: AGLoginBottomSheetDialog) {
            // When the activity is gone or finishing, the password prompt is skipped and the
            // callback runs at once.
            if (activity == null || activity.isFinishing || activity.isDestroyed) {
                dialog.onLoginSuccess.invoke()
                return
            }
            AGLoginUtils.promptSetPasswordIfNeeded(activity) {
                dialog.onLoginSuccess.invoke()
            }
        }

        // Switches to the phone-only flow when forced, when registering or when WeChat is not installed.
        private fun updatePhoneOnly(force: Boolean, mode: LoginMode, context: Context, setPhoneOnly: (Boolean) -> Unit) {
            // For example, LOGIN mode with WeChat installed and force false gives false; REGISTER
            // mode always gives true.
            setPhoneOnly(force || mode == LoginMode.REGISTER || !AGLoginUtils.isWeChatInstalled(context))
        }

        // Opens WeChat, or copies the official account name when WeChat cannot be opened.
        private fun openWeChatOrCopyMpName(context: Context) {
            // The official-account name is copied only when opening WeChat fails, so the user can
            // paste it and search for it by hand.
            if (!AGLoginUtils.openWeChatApp(context)) {
                CopyTextUtils.copyTextToBoard(context, context.getString(R.string.wechat_mp_account_name))
                ToastUtils.showRes(R.string.copy_mp_name_success)
            }
        }

        // ---- Parts of the form's fields (from the sheet's earlier body): code and password
        // fields with their placeholder boxes, the send button's label, the visibility icon and
        // small click handlers; each ...Copy helper repeats the one of the same name. Shared
        // values live in MutableState holders passed in by the caller, and are read or written
        // here only through isPasswordVisible, setPasswordVisible, readCounter and
        // writeCounter. ----

        /**
         * Click handler that always hands LoginMode.PASSWORD to onLoginModeChange, whatever the
         * current mode.
         */
        private fun switchToPasswordMode(onLoginModeChange: (LoginMode) -> Unit) {
            onLoginModeChange.invoke(LoginMode.PASSWORD)
        }

        /**
         * Raises the counter in counterState by one: it passes readCounter's reading
         * plus one to writeCounter. With a reading of 4, the value written is 5. No
         * upper bound is applied here.
         */
        private fun incrementCounter(counterState: MutableState<Int>) {
            writeCounter(counterState, readCounter(counterState) + 1)
        }

        /** Reads the password visibility flag. */
        private fun isPasswordVisible(passwordVisibleState: MutableState<Boolean>): Boolean = passwordVisibleState.value

        /** Writes the password visibility flag. */
        private fun setPasswordVisible(passwordVisibleState: MutableState<Boolean>, visible: Boolean) {
            passwordVisibleState.value = visible
        }

        /** Reads the counter. */
        private fun readCounter(counterState: MutableState<Int>): Int = counterState.value

        /** Writes the counter. */
        private fun writeCounter(counterState: MutableState<Int>, value: Int) {
            counterState.value = value
        }

        // Verification code input field
        @Composable
        private fun CodeField(
            code: String,
            onCodeChange: (String) -> Unit,
            focusRequester: FocusRequester,
        ) {
            // Each new text value goes, together with onCodeChange, to the digit filter
            // (filterCodeDigits) instead of straight to onCodeChange.
            val filteredCallback = remember(onCodeChange) {
                { value: String -> filterCodeDigits(onCodeChange, value) }
            }
            // Fills the available width and attaches focusRequester, so the caller can move
            // focus into this field.
            val modifier = Modifier.fillMaxWidth().focusRequester(focusRequester)
            val fontSize = 16.sp
            val fontWeight = FontWeight.Medium
            val textColor = M2Theme.colors.onSurface
            // The field gets 16-unit text in the theme colour, the number keyboard and no
            // transformation. Its placeholder box is built from code by
            // CodeFieldDecoration.
            BasicTextField(
                value = code,
                onValueChange = filteredCallback,
                modifier = modifier,
                textStyle = TextStyle(color = textColor, fontSize = fontSize, fontWeight = fontWeight),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true,
                decorationBox = { inner -> CodeFieldDecoration(code, inner) },
            )
        }

        // Keeps only the digits of an input of at most six characters
        private fun filterCodeDigits(onCodeChange: (String) -> Unit, input: String) {
            // An input longer than six characters is dropped entirely, and onCodeChange is not
            // called, so the field keeps its old value. The length test runs on the raw input,
            // before filtering: "12-345" (six characters) gives "12345", while "12-3456" (seven
            // characters) is ignored even though it holds six digits.
            if (input.length <= 6) {
                val builder = StringBuilder()
                val length = input.length
                for (index in 0 until length) {
                    val charAt = input[index]
                    // Character.isDigit also accepts digits from other scripts, such as
                    // Arabic-Indic digits, so those pass through unchanged.
                    if (Character.isDigit(charAt)) {
                        builder.append(charAt)
                    }
                }
                // An input with no digits, such as "ab", reports an empty string, which empties
                // the code.
                onCodeChange.invoke(builder.toString())
            }
        }

        // Decoration box of the verification code field, with a placeholder while empty
        @Composable
        private fun CodeFieldDecoration(
            code: String,
            innerTextField: @Composable () -> Unit,
        ) {
            Box(contentAlignment = Alignment.CenterStart) {
                // The hint shows only while code is empty, as 14-unit gray text.
                if (code.length == 0) {
                    val hint = stringResource(R.string.please_input_verity_code)
                    val fontSize = 14.sp
                    M2Text(hint, color = Color.Gray, fontSize = fontSize)
                }
                // innerTextField is emitted after the hint inside the same container, so the typed
                // field is always present, and the hint sits ahead of it only while the value is
                // empty.
                innerTextField()
            }
        }

        // Label of the send button: remaining seconds or "send"
        @Composable
        private fun SendButtonLabel(
            seconds: Int,
            rowScope: RowScope,
        ) {
            val label: String
            // A positive countdown shows as the number with an "s" suffix, so 45 becomes
            // "45s". Zero or a negative value falls back to the R.string.send resource.
            if (seconds > 0) {
                label = "${seconds}s"
            } else {
                label = stringResource(R.string.send)
            }
            // Both labels use white 13-unit medium text, so the button keeps one style as the
            // countdown ends.
            M2Text(label, color = COLOR_WHITE, fontSize = 13.sp, fontWeight = FontWeight.Medium)
        }

        // Password input field
        @Composable
        private fun PasswordField(
            password: String,
            onPasswordChange: (String) -> Unit,
            passwordVisibleState: MutableState<Boolean>,
        ) {
            val modifier = Modifier.fillMaxWidth()
            val transformation: VisualTransformation =
                if (isPasswordVisible(passwordVisibleState)) VisualTransformation.None else PasswordVisualTransformation()
            val fontSize = 16.sp
            val fontWeight = FontWeight.Medium
            val textColor = M2Theme.colors.onSurface
            // Unlike the code field, onPasswordChange goes straight through, with no filter or
            // length limit. The keyboard is the password one, and the placeholder box comes
            // from PasswordFieldDecoration.
            BasicTextField(
                value = password,
                onValueChange = onPasswordChange,
                modifier = modifier,
                textStyle = TextStyle(color = textColor, fontSize = fontSize, fontWeight = fontWeight),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                singleLine = true,
                visualTransformation = transformation,
                decorationBox = { inner -> PasswordFieldDecoration(password, inner) },
            )
        }

        // Decoration box of the password field, with a placeholder while empty
        @Composable
        private fun PasswordFieldDecoration(
            password: String,
            innerTextField: @Composable () -> Unit,
        ) {
            Box(contentAlignment = Alignment.CenterStart) {
                // R.string.please_set_password appears only while password is empty; after the
                // first character is typed, only innerTextField remains.
                if (password.length == 0) {
                    val hint = stringResource(R.string.please_set_password)
                    val fontSize = 14.sp
                    M2Text(hint, color = Color.Gray, fontSize = fontSize)
                }
                innerTextField()
            }
        }

        /**
         * Flips the visibility flag by writing the negation of isPasswordVisible's reading
         * through setPasswordVisible, so a true reading becomes false and a false one becomes
         * true.
         */
        private fun togglePasswordVisible(passwordVisibleState: MutableState<Boolean>) {
            setPasswordVisible(passwordVisibleState, !isPasswordVisible(passwordVisibleState))
        }

        // Icon toggling the password visibility
        @Composable
        private fun PasswordVisibilityIcon(passwordVisibleState: MutableState<Boolean>) {
            // The icon follows the same flag as the field's transformation: Visibility when
            // isPasswordVisible is true, VisibilityOff otherwise, in gray. Both decisions
            // read the same helper, so the icon and the text treatment agree.
            M2Icon(
                if (isPasswordVisible(passwordVisibleState)) Icons.Filled.Visibility else Icons.Filled.VisibilityOff,
                null, tint = Color.Gray
            )
        }

        // Verification code input field
        @Composable
        private fun CodeFieldCopy(
            code: String,
            onCodeChange: (String) -> Unit,
            focusRequester: FocusRequester,
        ) {
            // Builds the code field. The remembered wrapper forwards to the digit filter
            // filterCodeDigitsCopy, and the placeholder box comes from
            // CodeFieldDecorationCopy.
            val filteredCallback = remember(onCodeChange) {
                { value: String -> filterCodeDigitsCopy(onCodeChange, value) }
            }
            val modifier = Modifier.fillMaxWidth().focusRequester(focusRequester)
            val fontSize = 16.sp
            val fontWeight = FontWeight.Medium
            val textColor = M2Theme.colors.onSurface
            BasicTextField(
                value = code,
                onValueChange = filteredCallback,
                modifier = modifier,
                textStyle = TextStyle(color = textColor, fontSize = fontSize, fontWeight = fontWeight),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true,
                decorationBox = { inner -> CodeFieldDecorationCopy(code, inner) },
            )
        }

        // Keeps only the digits of an input of at most six characters
        private fun filterCodeDigitsCopy(onCodeChange: (String) -> Unit, input: String) {
            // More than six raw characters are rejected without a callback. Otherwise only digits
            // survive, so "1a2b3c" gives "123", and an empty input reports an empty string.
            if (input.length <= 6) {
                val builder = StringBuilder()
                val length = input.length
                for (index in 0 until length) {
                    val charAt = input[index]
                    if (Character.isDigit(charAt)) {
                        builder.append(charAt)
                    }
                }
                onCodeChange.invoke(builder.toString())
            }
        }

        // Decoration box of the verification code field, with a placeholder while empty
        @Composable
        private fun CodeFieldDecorationCopy(
            code: String,
            innerTextField: @Composable () -> Unit,
        ) {
            Box(contentAlignment = Alignment.CenterStart) {
                // The placeholder R.string.please_input_verity_code shows only while code is
                // empty.
                if (code.length == 0) {
                    val hint = stringResource(R.string.please_input_verity_code)
                    val fontSize = 14.sp
                    M2Text(hint, color = Color.Gray, fontSize = fontSize)
                }
                // The inner field follows the hint and is emitted in both branches, even while the
                // hint is shown.
                innerTextField()
            }
        }

        // Label of the send button: remaining seconds or "send"
        @Composable
        private fun SendButtonLabelCopy(
            seconds: Int,
            rowScope: RowScope,
        ) {
            // The label is formatted from seconds on every pass, so the caller must supply a new
            // value for the count on screen to change.
            val label: String
            // For seconds = 1 the label reads "1s"; at 0 it switches to the send string.
            if (seconds > 0) {
                label = "${seconds}s"
            } else {
                label = stringResource(R.string.send)
            }
            M2Text(label, color = COLOR_WHITE, fontSize = 13.sp, fontWeight = FontWeight.Medium)
        }

        // Password input field
        @Composable
        private fun PasswordFieldCopy(
            password: String,
            onPasswordChange: (String) -> Unit,
            passwordVisibleState: MutableState<Boolean>,
        ) {
            val modifier = Modifier.fillMaxWidth()
            // Uses the same visibility rule as the other password field; both read
            // isPasswordVisible on passwordVisibleState.
            val transformation: VisualTransformation =
                if (isPasswordVisible(passwordVisibleState)) VisualTransformation.None else PasswordVisualTransformation()
            val fontSize = 16.sp
            val fontWeight = FontWeight.Medium
            val textColor = M2Theme.colors.onSurface
            // Changes go to onPasswordChange without filtering, and the placeholder box is the
            // password field's (PasswordFieldDecoration).
            BasicTextField(
                value = password,
                onValueChange = onPasswordChange,
                modifier = modifier,
                textStyle = TextStyle(color = textColor, fontSize = fontSize, fontWeight = fontWeight),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                singleLine = true,
                visualTransformation = transformation,
                decorationBox = { inner -> PasswordFieldDecoration(password, inner) },
            )
        }
    }
}
