/*
 * The phone login sheet's view model: the area code, verification codes (official account first,
 * then SMS; e-mail for e-mail accounts), the resend countdown, and the back-end calls of every
 * mode (password, code, register, reset, QR login). Each call stores the signed-in user
 * (AGLoginUtils.onSignedIn) before its success callback runs. The sheet's parts call it in several
 * forms (callbacks with (code, message), Boolean results, suspend calls that return a message or
 * throw); every form is here and they share one implementation.
 */
package com.norbelia.total.viewmodel

import android.content.Context
import unnamed.ContextResolver
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.norbelia.total.AnGuo
import com.norbelia.total.R
import com.norbelia.total.bean.AGV2UserInfo
import com.norbelia.total.bean.NetDataResponse
import com.norbelia.total.bottomsheet.LoginMode
import com.norbelia.total.country.CountryPickerFragment
import com.norbelia.total.net.api.BaseApi
import com.norbelia.total.utils.AGLoginUtils
import com.norbelia.total.utils.ToastUtils
import com.norbelia.total.viewmodel.base.BaseNetViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AGLoginViewModel : BaseNetViewModel() {

    private val _areaCode = MutableStateFlow(DEFAULT_AREA_CODE)

    /** The calling code in use for phone numbers, without "+" (e.g. "86"). */
    val areaCode: StateFlow<String> = _areaCode

    /** Area codes offered, by label (e.g. "China mainland" to "86"). */
    val regionMap: Map<String, String> = CountryPickerFragment.COUNTRIES.toMap()

    /** Whether the official account's QR code is shown. */
    val showWeChatMp = mutableStateOf(false)

    private var countDownJob: Job? = null

    fun updateAreaCode(code: String) {
        val clean = code.trim().removePrefix("+")
        if (clean.isNotEmpty() && clean.all { it.isDigit() }) _areaCode.value = clean
    }

    fun getCountryCode(): String = _areaCode.value

    /** Restores the last area code chosen. */
    fun initCountry(context: Context) {
        prefs(context).getString(KEY_AREA, null)?.let { updateAreaCode(it) }
    }

    /** Keeps the area code chosen for next time. */
    fun releaseCountry() {
        runCatching { prefs(AnGuo.application).edit().putString(KEY_AREA, _areaCode.value).apply() }
    }

    /** Opens the area code picker over [activity]; the choice becomes the area code. */
    fun checkoutAreaCode(activity: FragmentActivity) {
        CountryPickerFragment.newInstance { updateAreaCode(it) }
            .show(activity.supportFragmentManager, "country")
    }

    fun chooseCountry(context: Context) {
        (ContextResolver.INSTANCE.findHostContext(context) as? FragmentActivity)?.let { checkoutAreaCode(it) }
    }

    // ---- verification codes ----

    /** Sends a code of [type] ("login", "register", "reset") to the e-mail [account]. */
    fun sendEmailCode(account: String, type: String, onSuccess: () -> Unit, onFailed: (Int, String) -> Unit) {
        launchNetRequest(
            block = { BaseApi.v2UserAPi.sendVerifyCode(account.trim(), type, "email", "") },
            onSuccess = { onSuccess() },
            onFailed = onFailed,
        )
    }

    /**
     * Sends a code of [type] to the phone [account] through the official account when it can,
     * else by SMS ([bindWechatOnly]: through the official account only). onSuccess gets the
     * channel used ("wechat_mp" or "sms") and the back end's message.
     */
    fun sendPhoneCodePriorityWeChat(
        account: String,
        area: String,
        type: String,
        bindWechatOnly: Boolean,
        onSuccess: (String, String) -> Unit,
        onFailed: (Int, String) -> Unit,
    ) {
        launchNetRequest(
            block = {
                BaseApi.v2UserAPi.sendVerifyCode(account.trim(), type, if (bindWechatOnly) "wechat_mp_only" else "wechat_mp", area)
            },
            onSuccess = { onSuccess(it.data?.channel ?: "sms", it.message) },
            onFailed = onFailed,
        )
    }

    /** Sends a code (type "login") to the e-mail [email]. */
    fun getEmailVerifyCode(email: String, onSuccess: () -> Unit, onFailed: (Int, String) -> Unit) =
        sendEmailCode(email, "login", onSuccess, onFailed)

    /** Sends a code (type "login") by SMS to [phone] under the area code in use. */
    fun getPhoneVerificationCode(phone: String, onSuccess: () -> Unit, onFailed: (Int, String) -> Unit) {
        launchNetRequest(
            block = { BaseApi.v2UserAPi.sendVerifyCode(phone.trim(), "login", "sms", _areaCode.value) },
            onSuccess = { onSuccess() },
            onFailed = onFailed,
        )
    }

    /** Sends a code for [loginMode] (register, reset, or login) to [account]; onSuccess gets (channel, message). */
    fun sendVerifyCode(
        account: String,
        isEmail: Boolean,
        loginMode: LoginMode,
        resend: Boolean,
        onSuccess: (String, String) -> Unit,
        onError: (Int, String) -> Unit,
    ) {
        val type = codeType(loginMode)
        if (isEmail) {
            sendEmailCode(account, type, { onSuccess("email", "") }) { code, msg -> onError(code, msg); ToastUtils.showText(msg) }
        } else {
            sendPhoneCodePriorityWeChat(account, _areaCode.value, type, false, onSuccess) { code, msg ->
                onError(code, msg)
                ToastUtils.showText(msg)
            }
        }
    }

    /**
     * Counts [seconds] down once a second: [onTick] gets each second left (seconds, seconds - 1, ..
     * 1), then [onFinish] runs. A new countdown stops the one running.
     */
    fun countDownCoroutines(seconds: Int, onTick: (Int) -> Unit, onFinish: () -> Unit): Job {
        countDownJob?.cancel()
        return viewModelScope.launch {
            for (left in seconds downTo 1) {
                onTick(left)
                delay(1000L)
            }
            onFinish()
        }.also { countDownJob = it }
    }

    /** A 60-second countdown; [onTick] gets 60 .. 1, then 0. */
    fun startCountdown(onTick: (Int) -> Unit): Job = countDownCoroutines(60, onTick) { onTick(0) }

    /** The back end asks for no captcha here, so the code is requested at once. */
    fun verifyCaptcha(context: Context, onVerified: () -> Unit) {
        onVerified()
    }

    // ---- sign-in ----

    /**
     * Signs in the phone [account] with the code [code]; a non-empty [password] then becomes the
     * account's password.
     */
    fun login(
        account: String,
        code: String,
        areaCode: String,
        password: String,
        onSuccess: () -> Unit,
        onFailed: (Int, String) -> Unit,
    ) {
        launchNetRequest(
            block = {
                val answer = BaseApi.v2UserAPi.loginByCode(account.trim(), code.trim(), areaCode, "")
                if (answer.isSuccess()) {
                    AGLoginUtils.onSignedIn(answer.data)
                    if (password.isNotEmpty()) runCatching { BaseApi.v2UserAPi.setPassword(password) }
                }
                answer
            },
            onSuccess = { onSuccess() },
            onFailed = onFailed,
        )
    }

    /** Signs in with a password ([secret]); false (after a toast of the reason) when refused. */
    fun login(
        account: String,
        secret: String,
        isEmail: Boolean,
        notOfficialBuild: Boolean,
        inviteCode: String,
        onResult: (Boolean) -> Unit,
    ) {
        signIn({ BaseApi.v2UserAPi.login(account.trim(), secret) }, { onResult(true) }) { _, msg ->
            ToastUtils.showText(msg)
            onResult(false)
        }
    }

    /** Signs in [phone] with the password [pwd]; [onFailed] gets the refusal (code, message). */
    fun loginByPwd(phone: String, pwd: String, area: String, onSuccess: () -> Unit, onFailed: (Int, String) -> Unit) {
        signIn({ BaseApi.v2UserAPi.login(phone.trim(), pwd) }, onSuccess, onFailed)
    }

    /** Signs in by code; returns the success message, throws with the refusal's message. */
    suspend fun smsLoginNc(context: Context, account: String, code: String): String =
        signInNow(context) { BaseApi.v2UserAPi.loginByCode(account.trim(), code.trim(), _areaCode.value, "") }

    /** Signs in by password; returns the success message, throws with the refusal's message. */
    suspend fun pwdLoginNc(context: Context, account: String, pwd: String): String =
        signInNow(context) { BaseApi.v2UserAPi.login(account.trim(), pwd) }

    /** Registers [phone] (or an e-mail) with [pwd], checked by [code]; [invite] may be empty. */
    fun register(
        phone: String,
        pwd: String,
        code: String,
        area: String,
        invite: String,
        onSuccess: () -> Unit,
        onFailed: (Int, String) -> Unit,
    ) {
        launchNetRequest(
            block = { BaseApi.v2UserAPi.register(phone.trim(), pwd, code.trim(), area, invite.trim()) },
            onSuccess = { onSuccess() },
            onFailed = onFailed,
        )
    }

    /** Registers and reports true, or toasts the refusal and reports false. */
    fun register(
        account: String,
        code: String,
        password: String,
        inviteCode: String,
        isEmail: Boolean,
        onResult: (Boolean) -> Unit,
    ) {
        register(account, password, code, if (isEmail) "" else _areaCode.value, inviteCode, {
            ToastUtils.showRes(R.string.register_success)
            onResult(true)
        }) { _, msg ->
            ToastUtils.showText(msg)
            onResult(false)
        }
    }

    /** Sets a new password [pwd] for [email] (or a phone), checked by [code]. */
    fun forgetPasswordByEmail(email: String, pwd: String, code: String, onSuccess: () -> Unit, onFailed: (Int, String) -> Unit) {
        launchNetRequest(
            block = { BaseApi.v2UserAPi.resetPassword(email.trim(), code.trim(), pwd) },
            onSuccess = { onSuccess() },
            onFailed = onFailed,
        )
    }

    /** Resets the password when both entries agree; [onDone] runs after a successful reset. */
    fun resetPassword(account: String, code: String, password: String, confirmPassword: String, onDone: () -> Unit) {
        if (password != confirmPassword) {
            ToastUtils.showRes(R.string.password_mismatch)
            return
        }
        forgetPasswordByEmail(account, password, code, {
            ToastUtils.showRes(R.string.reset_password_success_and_please_login)
            onDone()
        }) { _, msg -> ToastUtils.showText(msg) }
    }

    // ---- QR login ----

    /** Asks for a new QR login: [onResult] gets its URL (null when it failed) and scene. */
    suspend fun getLoginQRCode(onResult: (String?, String) -> Unit) {
        val answer = runCatching { withContext(Dispatchers.IO) { BaseApi.v2UserAPi.getLoginQRCode() } }.getOrNull()
        val data = answer?.data
        if (answer?.isSuccess() == true && data != null && data.url.isNotEmpty()) onResult(data.url, data.scene)
        else onResult(null, "")
    }

    /**
     * Polls the QR login [scene] every two seconds until it is confirmed (the user is stored, then
     * [onSuccess] runs) or expires. [onStatus] hears "waiting", "scanned" and "expired"; a failed
     * poll is retried. Stops when the calling coroutine is cancelled.
     */
    suspend fun pollQRCodeLogin(scene: String, onStatus: (String) -> Unit = {}, onSuccess: () -> Unit) {
        while (true) {
            val answer = runCatching { withContext(Dispatchers.IO) { BaseApi.v2UserAPi.getQRLoginStatus(scene) } }.getOrNull()
            val data = answer?.data
            if (answer?.isSuccess() == true && data != null) {
                val user = data.user
                if (data.status == "confirmed" && user != null) {
                    AGLoginUtils.onSignedIn(user)
                    onSuccess()
                    return
                }
                onStatus(data.status)
                if (data.status == "expired") return
            } else if (answer != null && !answer.isSuccess()) {
                onStatus("expired")
                return
            }
            delay(QR_POLL_MS)
        }
    }

    /** Loads the official account's QR code into the given holders ([loading] true while it loads). */
    suspend fun getUserQRCode(
        url: MutableLiveData<String>,
        path: MutableLiveData<String>,
        scene: MutableLiveData<String>,
        loading: MutableLiveData<Boolean>,
    ) {
        loading.postValue(true)
        val answer = runCatching { withContext(Dispatchers.IO) { BaseApi.v2UserAPi.getWeChatMPQRCode() } }.getOrNull()
        answer?.data?.takeIf { answer.isSuccess() }?.let {
            url.postValue(it.url)
            path.postValue(it.path)
            scene.postValue(it.scene)
        }
        loading.postValue(false)
    }

    // ---- shared ----

    private fun signIn(
        block: suspend () -> NetDataResponse<AGV2UserInfo>,
        onSuccess: () -> Unit,
        onFailed: (Int, String) -> Unit,
    ) {
        launchNetRequest(
            block = { block().also { if (it.isSuccess()) AGLoginUtils.onSignedIn(it.data) } },
            onSuccess = { onSuccess() },
            onFailed = onFailed,
        )
    }

    private suspend fun signInNow(context: Context, block: suspend () -> NetDataResponse<AGV2UserInfo>): String {
        val answer = try {
            withContext(Dispatchers.IO) { block() }
        } catch (e: Exception) {
            throw Exception(e.message ?: networkErrorText(), e)
        }
        if (!answer.isSuccess()) throw Exception(answer.message.ifBlank { networkErrorText() })
        AGLoginUtils.onSignedIn(answer.data)
        return context.getString(R.string.login_success)
    }

    companion object {
        const val DEFAULT_AREA_CODE = "86"
        private const val PREFS = "ag_login"
        private const val KEY_AREA = "area_code"
        private const val QR_POLL_MS = 2000L

        private fun prefs(context: Context) = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

        /** The code type the back end expects for [mode]. */
        fun codeType(mode: LoginMode): String = when (mode) {
            LoginMode.REGISTER -> "register"
            LoginMode.FORGOT_PASSWORD -> "reset"
            else -> "login"
        }
    }
}
