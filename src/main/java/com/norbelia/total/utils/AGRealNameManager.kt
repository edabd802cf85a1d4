/*
 * Real-name verification as the account page shows it: the back end reports a verified user's
 * name, masked (AGV2UserInfo.real_name_masked); the copy held for the signed-in user is the cached
 * info. The verification itself is a screen of its own, opened by class name.
 */
package com.norbelia.total.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import com.norbelia.total.R
import com.norbelia.total.bean.AGV2UserInfo

object AGRealNameManager {

    /** A verified user's real name, masked (e.g. 张*). */
    class RealNameInfo(private val maskedName: String) {
        fun getMaskedName(): String = maskedName
    }

    /** The real-name info held for the signed-in user, or null when none is held. */
    @JvmStatic
    fun getCachedInfo(): RealNameInfo? =
        AGV2UserUtils.getLoginParams()?.real_name_masked?.takeIf { it.isNotBlank() }?.let { RealNameInfo(it) }

    /**
     * Whether [user] is verified: the back end named them, or [user] is the signed-in account and
     * real-name info is held for it.
     */
    @JvmStatic
    fun isVerifiedFor(user: AGV2UserInfo?): Boolean {
        if (user == null) return false
        if (!user.real_name_masked.isNullOrBlank()) return true
        val signedIn = AGV2UserUtils.getLoginParams() ?: return false
        val same = user.token.isNotEmpty() && user.token == signedIn.token
        return same && getCachedInfo() != null
    }

    /** Opens the real-name verification screen. */
    @JvmStatic
    fun openRealName(context: Context) {
        val intent = Intent().setClassName(context, "com.norbelia.total.activity.AGRealNameActivity")
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            ToastUtils.showRes(R.string.ag_screen_not_available)
        }
    }
}
