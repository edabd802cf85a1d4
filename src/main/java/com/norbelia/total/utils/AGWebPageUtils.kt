/*
 * The app's web pages (served by the back end) opened in the browser.
 */
package com.norbelia.total.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.norbelia.total.R
import com.norbelia.total.net.api.BaseApi

object AGWebPageUtils {
    /** Path of the VIP service terms under the back end's base address. */
    const val VIP_TERMS_PATH = "h5/vip_terms.html"

    /** The address of the VIP service terms. */
    @JvmStatic
    fun getVipTermsUrl(): String = BaseApi.getBaseUrl() + VIP_TERMS_PATH

    /** Opens the VIP service terms. */
    @JvmStatic
    fun openVipTerms(context: Context) {
        openUrl(context, getVipTermsUrl())
    }

    /** Opens one of the app's web pages ([url]) full screen. */
    @JvmStatic
    fun openFullH5Activity(context: Context, url: String) {
        openUrl(context, url)
    }

    private fun openUrl(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            ToastUtils.showRes(R.string.ag_no_browser)
        }
    }
}
