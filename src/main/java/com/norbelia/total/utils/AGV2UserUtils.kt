/*
 * The signed-in user, kept across restarts; null when nobody is signed in.
 */
package com.norbelia.total.utils

import android.content.Context
import com.google.gson.Gson
import com.norbelia.total.AnGuo
import com.norbelia.total.bean.AGV2UserInfo

object AGV2UserUtils {
    private const val PREFS = "ag_v2_user"
    private const val KEY_USER = "login_params"
    private val gson = Gson()

    private fun prefs() = AnGuo.application.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    @JvmStatic
    var loginParams: AGV2UserInfo?
        get() = prefs().getString(KEY_USER, null)?.let { runCatching { gson.fromJson(it, AGV2UserInfo::class.java) }.getOrNull() }
        set(value) {
            prefs().edit().apply { if (value == null) remove(KEY_USER) else putString(KEY_USER, gson.toJson(value)) }.apply()
        }

    @JvmStatic
    fun isLogin(): Boolean = loginParams != null

    @JvmStatic
    fun logout() {
        loginParams = null
    }
}
