/*
 * The framework's globals: the application context and whether debug tools are shown.
 */
package com.norbelia.total

import android.content.Context
import android.content.pm.ApplicationInfo

object AGBase {

    /** The application context (the one AnGuo.init was given). */
    @JvmStatic
    val mContext: Context
        get() = AnGuo.application

    /**
     * Debug tools (the account page's network monitor and server switch): on in a debuggable
     * build; the app may set it.
     */
    @JvmStatic
    var mDebug: Boolean = runCatching {
        (AnGuo.application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    }.getOrDefault(false)
}
