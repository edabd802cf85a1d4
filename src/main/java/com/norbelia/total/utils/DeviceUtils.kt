/*
 * Facts about the app and the device.
 */
package com.norbelia.total.utils

import android.content.Context

object DeviceUtils {

    /** The app's name as the launcher shows it. */
    @JvmStatic
    fun getAppName(context: Context): String =
        context.applicationInfo.loadLabel(context.packageManager).toString()
}
