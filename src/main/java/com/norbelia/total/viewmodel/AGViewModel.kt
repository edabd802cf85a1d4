/*
 * The framework's root view model: fetches the app's settings (AdminParams) from the back end.
 */
package com.norbelia.total.viewmodel

import com.norbelia.total.bean.AdminParams
import com.norbelia.total.net.api.BaseApi
import com.norbelia.total.viewmodel.base.BaseNetViewModel

class AGViewModel : BaseNetViewModel() {

    /** Fetches the settings; [onSuccess] gets them, [onFailed] the reason, both on the main thread. */
    fun getNetWorkParams(onSuccess: (AdminParams) -> Unit, onFailed: (msg: String) -> Unit) {
        launchNetRequest(
            block = { BaseApi.v2UserAPi.getNetWorkParams() },
            onSuccess = { onSuccess(it.data) },
            onFailed = { _, msg -> onFailed(msg) },
        )
    }
}
