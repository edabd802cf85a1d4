/*
 * The signed-in user for screens: userLiveData holds the stored user (null when signed out) and
 * follows every answer from the back end; each answer is also stored (AGV2UserUtils), so it
 * survives a restart.
 */
package com.norbelia.total.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norbelia.total.bean.AGV2UserInfo
import com.norbelia.total.net.api.BaseApi
import com.norbelia.total.utils.AGV2UserUtils
import com.norbelia.total.utils.LL
import com.norbelia.total.viewmodel.base.BaseNetViewModel

class AGUserViewModel : BaseNetViewModel() {
    private val TAG = "AGUserViewModel"

    private val user = MutableLiveData<AGV2UserInfo?>(AGV2UserUtils.loginParams)
    val userLiveData: LiveData<AGV2UserInfo?> = user

    /** Asks the back end for the signed-in user; signed out, publishes null and asks nothing. */
    fun getUserInfo() {
        if (!AGV2UserUtils.isLogin()) {
            user.value = null
            return
        }
        launchNetRequest(
            block = { BaseApi.v2UserAPi.getUserInfo() },
            onSuccess = { publish(it.data) },
            onFailed = { code, msg -> LL.e(TAG, "getUserInfo failed: $code $msg") },
        )
    }

    /** Publishes the stored user at once (a sign-in or sign-out done elsewhere), then asks the back end. */
    fun refreshUserInfo() {
        user.value = AGV2UserUtils.loginParams
        getUserInfo()
    }

    /** Sets the avatar to the uploaded file [key] (its path on the file service). */
    fun changeAvatar(key: String) {
        if (!AGV2UserUtils.isLogin()) return
        launchNetRequest(
            block = { BaseApi.v2UserAPi.changeAvatar(key) },
            onSuccess = { publish(it.data) },
            onFailed = { code, msg -> LL.e(TAG, "changeAvatar failed: $code $msg") },
        )
    }

    /** Changes the signed-in user's e-mail to [email], checked by the [code] sent there; publishes the changed user. */
    fun modifyEmail(email: String, code: String, onSuccess: () -> Unit, onFailed: (code: Int, msg: String) -> Unit) {
        launchNetRequest(
            block = { BaseApi.v2UserAPi.modifyEmail(email.trim(), code.trim()) },
            onSuccess = { publish(it.data); onSuccess() },
            onFailed = onFailed,
        )
    }

    /** Changes the signed-in user's phone to [phone] under [areaCode], checked by the [code] sent there; publishes the changed user. */
    fun modifyPhone(phone: String, areaCode: String, code: String, onSuccess: () -> Unit, onFailed: (code: Int, msg: String) -> Unit) {
        launchNetRequest(
            block = { BaseApi.v2UserAPi.modifyPhone(phone.trim(), areaCode.trim(), code.trim()) },
            onSuccess = { publish(it.data); onSuccess() },
            onFailed = onFailed,
        )
    }

    private fun publish(info: AGV2UserInfo) {
        user.value = AGV2UserUtils.updateFromServer(info)
    }
}
