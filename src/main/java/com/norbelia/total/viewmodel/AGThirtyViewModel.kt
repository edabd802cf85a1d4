/*
 * Third-party sign-in for the login screens: the official account's QR code holders, one-key
 * login (its SDK, Umeng U-Verify, is not served here: one-key login is never available), and the
 * exchange of a third party's token (QQ, one-key) for an app sign-in.
 */
package com.norbelia.total.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import com.norbelia.total.R
import com.norbelia.total.activity.base.AGBaseActivity
import com.norbelia.total.net.api.BaseApi
import com.norbelia.total.utils.AGLoginUtils
import com.norbelia.total.utils.ToastUtils
import com.norbelia.total.viewmodel.base.BaseNetViewModel

class AGThirtyViewModel : BaseNetViewModel() {

    /** The official account's QR code: its URL, path and scene, and whether it is loading. */
    val qrCodeUrl = MutableLiveData<String>()
    val qrCodePath = MutableLiveData<String>()
    val qrCodeScene = MutableLiveData<String>()
    val qrCodeLoading = MutableLiveData(false)

    private val oneKeySupported: MutableState<Boolean> = mutableStateOf(false)

    /** Whether one-key login can run on this device (its SDK is not available here: false). */
    fun isSupportOneKeyLogin(): State<Boolean> = oneKeySupported

    /**
     * Runs one-key login and hands its token to [onToken]. One-key login is not available here,
     * so it says so and takes the loading indicator the caller put up away.
     */
    fun showOneKeyLogin(activity: AGBaseActivity, onToken: (String) -> Unit) {
        activity.dismissLoading()
        ToastUtils.showRes(R.string.one_key_login_unavailable)
    }

    /**
     * Exchanges a third party's sign-in ([type] "qq" with its open id, token and app id, or
     * "U-Verify" with the one-key token) for an app sign-in: the user is stored, then [success]
     * runs; a refusal is shown and the loading indicator taken away.
     */
    fun loginOrGetInfo(
        activity: AGBaseActivity,
        type: String,
        qqOpenId: String? = null,
        qqToken: String? = null,
        qqAppId: String? = null,
        oneKeyToken: String? = null,
        success: () -> Unit,
    ) {
        val token = (if (type == "qq") qqToken else oneKeyToken).orEmpty()
        launchNetRequest(
            block = {
                BaseApi.v2UserAPi.thirdLogin(type, qqOpenId.orEmpty(), token, qqAppId.orEmpty())
                    .also { if (it.isSuccess()) AGLoginUtils.onSignedIn(it.data) }
            },
            onSuccess = { success() },
            onFailed = { _, msg ->
                activity.dismissLoading()
                ToastUtils.showText(msg)
            },
        )
    }
}
