/*
 * Facts about the app itself.
 */
package com.norbelia.total.utils

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat

object AppUtils {
    /** The app's name as the launcher shows it. */
    @JvmStatic
    fun getAppName(context: Context): String = DeviceUtils.getAppName(context)

    /** The app's version name (e.g. 1.2.0), or "" when the system has none. */
    @JvmStatic
    fun getVersionName(context: Context): String =
        runCatching { context.packageManager.getPackageInfo(context.packageName, 0).versionName }.getOrNull().orEmpty()

    /** The app's version code, or 0 when the system has none. */
    @JvmStatic
    fun getVersionCode(context: Context): Long =
        runCatching { PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0)) }
            .getOrDefault(0L)
}
