/*
 * Opens the VIP and points screens.
 */
package com.norbelia.total.utils

import android.content.Context
import android.content.Intent
import com.norbelia.total.activity.VipOpenActivity
import com.norbelia.total.activity.integral.ExchangeVipActivity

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

    private fun start(context: Context, intent: Intent) {
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
