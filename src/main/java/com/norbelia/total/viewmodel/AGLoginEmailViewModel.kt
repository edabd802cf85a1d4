/*
 * The e-mail login sheet's view model: codes, the resend countdown, sign-in with a password,
 * registration and password reset. Failures reach the sheet as the back end's message. The
 * account may be an e-mail address or a phone number; the back end sends the code to whichever
 * it is (e-mail or SMS).
 */
package com.norbelia.total.viewmodel

import androidx.lifecycle.viewModelScope
import com.norbelia.total.net.api.BaseApi
import com.norbelia.total.utils.AGLoginUtils
import com.norbelia.total.viewmodel.base.BaseNetViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AGLoginEmailViewModel : BaseNetViewModel() {

    private var countDownJob: Job? = null

    /** Sends a code of [type] ("register" or "reset") to [account]. */
    fun sendEmailCode(account: String, type: String, onSuccess: () -> Unit, onFailed: (String) -> Unit) {
        val trimmed = account.trim()
        launchNetRequest(
            block = { BaseApi.v2UserAPi.sendVerifyCode(trimmed, type, if (trimmed.contains('@')) "email" else "sms", "") },
            onSuccess = { onSuccess() },
            onFailed = { _, msg -> onFailed(msg) },
        )
    }

    /** Counts [seconds] down once a second ([onTick] gets seconds .. 1), then [onFinish]; replaces a running one. */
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

    /** Signs in [account] with [password]; the user is stored before [onSuccess]. */
    fun loginByEmail(account: String, password: String, onSuccess: () -> Unit, onFailed: (String) -> Unit) {
        launchNetRequest(
            block = { BaseApi.v2UserAPi.login(account.trim(), password).also { if (it.isSuccess()) AGLoginUtils.onSignedIn(it.data) } },
            onSuccess = { onSuccess() },
            onFailed = { _, msg -> onFailed(msg) },
        )
    }

    /** Registers [account] with [password], checked by [code]; [countryCode] for phones, [invite] may be empty. */
    fun register(
        account: String,
        password: String,
        code: String,
        countryCode: String,
        invite: String,
        onSuccess: () -> Unit,
        onFailed: (String) -> Unit,
    ) {
        launchNetRequest(
            block = { BaseApi.v2UserAPi.register(account.trim(), password, code.trim(), countryCode, invite.trim()) },
            onSuccess = { onSuccess() },
            onFailed = { _, msg -> onFailed(msg) },
        )
    }

    /** Sets the new [password] of [account], checked by [code]. */
    fun forgetPasswordByEmail(account: String, password: String, code: String, onSuccess: () -> Unit, onFailed: (String) -> Unit) {
        launchNetRequest(
            block = { BaseApi.v2UserAPi.resetPassword(account.trim(), code.trim(), password) },
            onSuccess = { onSuccess() },
            onFailed = { _, msg -> onFailed(msg) },
        )
    }
}
