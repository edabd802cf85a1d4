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
        @JvmName("loginParamsValue")
        get() = prefs().getString(KEY_USER, null)?.let { runCatching { gson.fromJson(it, AGV2UserInfo::class.java) }.getOrNull() }
        set(value) {
            prefs().edit().apply { if (value == null) remove(KEY_USER) else putString(KEY_USER, gson.toJson(value)) }.apply()
        }

    /** Call form of [loginParams]. */
    @JvmStatic
    fun getLoginParams(): AGV2UserInfo? = loginParams

    @JvmStatic
    fun isLogin(): Boolean = loginParams != null

    /** The signed-in user's phone number, or "". */
    @JvmStatic
    fun getLoginPhone(): String = loginParams?.phone.orEmpty()

    /** The signed-in user's e-mail address, or "". */
    @JvmStatic
    fun getLoginEmail(): String = loginParams?.email.orEmpty()

    /**
     * Stores a user the back end sent, keeping the session token already held when the answer
     * carries none. Does nothing when nobody is signed in any more (a logout won the race).
     * Returns what is stored.
     */
    @JvmStatic
    fun updateFromServer(info: AGV2UserInfo): AGV2UserInfo? {
        val current = loginParams ?: return null
        val merged = if (info.token.isEmpty()) info.copy(token = current.token) else info
        loginParams = merged
        return merged
    }

    @JvmStatic
    fun logout() {
        loginParams = null
    }

    /** Same as [logout]; the context is not needed. */
    @JvmStatic
    fun logout(context: Context) {
        logout()
    }
}
