/*
 * The app's own launcher icon.
 */
package com.norbelia.total.utils

import android.content.Context
import android.graphics.drawable.Drawable

object AppIconUtils {

    /** The app's icon, or null when the system has none for it. */
    @JvmStatic
    fun getAppIcon(context: Context): Drawable? =
        runCatching { context.packageManager.getApplicationIcon(context.applicationInfo) }.getOrNull()
}
