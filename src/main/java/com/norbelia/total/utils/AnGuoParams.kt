/*
 * The app's settings from the back end (AdminParams), kept in memory once a screen fetched them;
 * null until then.
 */
package com.norbelia.total.utils

import com.norbelia.total.bean.AdminParams

object AnGuoParams {
    @Volatile
    private var params: AdminParams? = null

    /** Property form of [getNetWorkParams]. */
    val netWorkParams: AdminParams?
        @JvmName("netWorkParamsValue")
        get() = params

    @JvmStatic
    fun getNetWorkParams(): AdminParams? = params

    @JvmStatic
    fun setParams(adminParams: AdminParams?) {
        params = adminParams
    }
}
