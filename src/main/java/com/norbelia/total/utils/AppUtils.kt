/*
 * Facts about the app itself.
 */
package com.norbelia.total.utils

import android.content.Context

object AppUtils {
    /** The app's name as the launcher shows it. */
    @JvmStatic
    fun getAppName(context: Context): String = DeviceUtils.getAppName(context)
}
