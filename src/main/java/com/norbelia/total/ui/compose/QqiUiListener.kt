/*
 * Receives the result of a QQ login started from the login screen. On success it hands the QQ open
 * id, access token and app id to the view model for the app login, then onLoginSuccess runs.
 * Cancel and error both log and show a toast, while a warning is only logged.
 */
package com.norbelia.total.ui.compose

import com.norbelia.total.R
import com.norbelia.total.activity.base.AGBaseActivity
import com.norbelia.total.utils.AGLoginUtils
import com.norbelia.total.utils.LL
import com.norbelia.total.viewmodel.AGThirtyViewModel
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError
import org.json.JSONObject
import com.norbelia.total.utils.ToastUtils

class QqiUiListener(
    private val agThirtyViewModel: AGThirtyViewModel,
    private val activity: AGBaseActivity,
    private val onLoginSuccess: () -> Unit,
) : IUiListener {

    override fun onCancel() {
        LL.e("AGLoginScreen", "onCancel")
        ToastUtils.showRes(R.string.login_cancel_qq)
    }

    override fun onComplete(response: Any) {
        val jsonObject = response as JSONObject
        val ret = jsonObject.getInt("ret")
        // A ret of 0 is treated as success. Any other value is only logged under the AGLoginScreen
        // tag, with no toast and no callback.
        if (ret == 0) {
            val openId: String = jsonObject.getString("openid")
            val accessToken: String = jsonObject.getString("access_token")
            // The QQ app id is sent together with the open id and token, so the server login gets
            // all three values.
            val qqAppId = AGLoginUtils.getQQAppId()
            agThirtyViewModel.loginOrGetInfo(
                activity,
                "qq",
                qqOpenId = openId,
                qqToken = accessToken,
                qqAppId = qqAppId,
                success = { onLoginSuccess() },
            )
            return
        } else {
            LL.e("AGLoginScreen", "login qq failed")
            return
        }
    }

    override fun onError(uiError: UiError?) {
        LL.e("AGLoginScreen", "onError " + uiError?.errorDetail)
        ToastUtils.showText(uiError?.errorDetail)
    }

    override fun onWarning(code: Int) {
        LL.w("AGLoginScreen", "onWarning" + code)
    }
}
