/*
 * Opens the VIP and points screens, the feedback page and the network monitor.
 */
package com.norbelia.total.utils

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.norbelia.total.activity.AGDebugActivity
import com.norbelia.total.activity.VipOpenActivity
import com.norbelia.total.activity.integral.ExchangeVipActivity
import com.norbelia.total.net.api.BaseApi

object AGPageUtils {

    /** The VIP purchase screen. */
    @JvmStatic
    fun openVip(context: Context) {
        start(context, Intent(context, VipOpenActivity::class.java))
    }

    /** The points screen: the balance and what it exchanges for. */
    @JvmStatic
    fun enterIntegralActivity(context: Context) {
        start(context, Intent(context, ExchangeVipActivity::class.java))
    }

    /** The signed-in user's feedback (the back end's feedback page). */
    @JvmStatic
    fun feedBackList(activity: FragmentActivity) {
        AGWebPageUtils.openFullH5Activity(activity, BaseApi.getBaseUrl() + "h5/feedback.html")
    }

    /** The network monitor (debug builds). */
    @JvmStatic
    fun openNetworkMonitor(context: Context) {
        start(context, Intent(context, AGDebugActivity::class.java))
    }

    /** Starts [intent] from [context], in a new task when [context] is not an activity. */
    internal fun start(context: Context, intent: Intent) {
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
