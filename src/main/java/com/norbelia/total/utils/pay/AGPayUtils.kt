/*
 * In-app payment of a VIP order through the Alipay or WeChat Pay SDK. Whether the order was paid
 * is the back end's word: after any payment attempt the user is fetched again from the back end.
 * The app ids are the string resources ag_alipay_app_id / ag_wechat_app_id (empty: channel not
 * offered).
 */
package com.norbelia.total.utils.pay

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.alipay.sdk.app.PayTask
import com.norbelia.total.R
import com.norbelia.total.bean.CourseSkuCodeDetail
import com.norbelia.total.utils.LL
import com.norbelia.total.utils.ToastUtils
import com.norbelia.total.viewmodel.AGUserViewModel
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object AGPayUtils {
    private const val TAG = "AGPayUtils"

    /** Alipay's answer for a completed payment. */
    private const val ALIPAY_SUCCESS = "9000"

    /** Alipay's answer when the user backed out. */
    private const val ALIPAY_CANCELLED = "6001"

    @JvmStatic
    fun getAliPayAppId(): String = appString(R.string.ag_alipay_app_id)

    @JvmStatic
    fun getWeChatAppId(): String = appString(R.string.ag_wechat_app_id)

    /** Whether WeChat is on the device (WeChat Pay in the app needs it). */
    @JvmStatic
    fun isWeChatInstalled(context: Context): Boolean =
        WXAPIFactory.createWXAPI(context, getWeChatAppId(), false).isWXAppInstalled

    /**
     * Pays [detail] in the app through [payType] (1 Alipay, 2 WeChat Pay), tells the user how it
     * went and then fetches the user again through [userViewModel], so the screen shows what the
     * back end says (VIP or not).
     */
    @JvmStatic
    fun pay(activity: FragmentActivity, detail: CourseSkuCodeDetail, payType: Int, userViewModel: AGUserViewModel) {
        if (payType == 1) {
            activity.lifecycleScope.launch {
                val result = withContext(Dispatchers.IO) { PayTask(activity).payV2(detail.prepay_id, true) }
                val status = result["resultStatus"].orEmpty()
                LL.d(TAG, "alipay result $status ${result["memo"]}")
                when (status) {
                    ALIPAY_SUCCESS -> ToastUtils.showRes(R.string.pay_submitted)
                    ALIPAY_CANCELLED -> ToastUtils.showRes(R.string.pay_cancelled)
                    else -> ToastUtils.showText(
                        activity.getString(R.string.pay_failed, result["memo"].orEmpty().ifBlank { status })
                    )
                }
                userViewModel.getUserInfo()
            }
            return
        }
        val appId = getWeChatAppId()
        val api = WXAPIFactory.createWXAPI(activity, appId, false)
        if (!api.isWXAppInstalled) {
            ToastUtils.showRes(R.string.wechat_not_installed)
            userViewModel.getUserInfo()
            return
        }
        api.registerApp(appId)
        val request = PayReq().apply {
            this.appId = appId
            prepayId = detail.prepay_id
            packageValue = "Sign=WXPay"
        }
        if (!api.sendReq(request)) {
            ToastUtils.showText(activity.getString(R.string.pay_failed, activity.getString(R.string.wechat)))
        }
        userViewModel.getUserInfo()
    }

    private fun appString(id: Int): String =
        runCatching { com.norbelia.total.AnGuo.application.getString(id) }.getOrDefault("").trim()
}
