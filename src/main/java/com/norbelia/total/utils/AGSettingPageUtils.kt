/*
 * Opens the settings-area screens. They belong to the account area and are opened by class name,
 * so a screen that this build lacks is reported instead of failing.
 */
package com.norbelia.total.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import com.norbelia.total.R

object AGSettingPageUtils {

    /** The contact / customer-service screen. */
    @JvmStatic
    fun openContact(context: Context) {
        open(context, "com.norbelia.total.activity.AGContactActivity")
    }

    /** The about screen (with the account page). */
    @JvmStatic
    fun openAbout(context: Context) {
        open(context, "com.norbelia.total.activity.AGAboutComposeActivity")
    }

    private fun open(context: Context, className: String) {
        val intent = Intent().setClassName(context, className)
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            ToastUtils.showRes(R.string.ag_screen_not_available)
        }
    }
}
