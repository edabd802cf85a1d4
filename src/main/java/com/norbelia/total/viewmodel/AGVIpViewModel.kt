/*
 * VIP orders: creates an order at the back end for the screen's chosen tier, channel and mode.
 */
package com.norbelia.total.viewmodel

import com.norbelia.total.bean.CourseSkuCodeDetail
import com.norbelia.total.net.api.BaseApi
import com.norbelia.total.viewmodel.base.BaseNetViewModel

class AGVIpViewModel : BaseNetViewModel() {

    /**
     * Creates an order for tier [level] ("1"-"4") at [money] through [payType] ("1" Alipay,
     * "2" WeChat) in [mode] ("app" or "qr"); [onSuccess] gets the order, [onFailed] the reason,
     * both on the main thread.
     */
    fun createVipOrder(
        appName: String,
        level: String,
        payType: String,
        appId: String,
        money: Double,
        subject: String,
        mode: String,
        onSuccess: (CourseSkuCodeDetail) -> Unit,
        onFailed: (String) -> Unit,
    ) {
        launchNetRequest(
            block = { BaseApi.v2UserAPi.createVipOrder(appName, level, payType, appId, money, subject, mode) },
            onSuccess = { response ->
                val detail = response.data
                if (detail != null) onSuccess(detail) else onFailed(networkErrorText())
            },
            onFailed = { _, msg -> onFailed(msg) },
        )
    }
}
