/*
 * The distribution channel this build is for (analytics channel): the application meta-data
 * "UMENG_CHANNEL", or "anguo" (the maker's own build) when the manifest names none. Some screens
 * differ by channel (terms pre-ticked on Google Play, no invite link on YYB, no official-account
 * unlock on OPPO...).
 */
package com.norbelia.total.utils

import android.content.pm.PackageManager
import com.norbelia.total.AnGuo

object UmUtils {
    const val DEFAULT_CHANNEL = "anguo"

    /** The channel name, lower case. */
    @JvmStatic
    fun getChannel(): String {
        val app = AnGuo.application
        val channel = runCatching {
            app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
                .metaData?.getString("UMENG_CHANNEL")
        }.getOrNull()
        return if (channel.isNullOrBlank()) DEFAULT_CHANNEL else channel.trim().lowercase()
    }

    @JvmStatic
    fun isAnGuo(): Boolean = getChannel() == DEFAULT_CHANNEL

    @JvmStatic
    fun isOppo(): Boolean = getChannel() == "oppo"

    @JvmStatic
    fun isYYB(): Boolean = getChannel() == "yyb"

    @JvmStatic
    fun isGoogle(): Boolean = getChannel() == "google"

    @JvmStatic
    fun isHuaWei(): Boolean = getChannel() == "huawei"

    @JvmStatic
    fun isHonor(): Boolean = getChannel() == "honor"
}
