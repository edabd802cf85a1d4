/*
 * The one way into a login: AGLoginManager.with(activity).callback(cb).execute() opens the login
 * screen (AGLoginActivity) unless someone is signed in already, and calls cb back once someone
 * signs in; login(context) opens it with no callback. Callbacks wait here while the login screen
 * is up; AGLoginActivity reports the outcome (dispatchLogin / dispatchCancel).
 */
package com.norbelia.total.utils

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.norbelia.total.activity.AGLoginActivity

object AGLoginManager {

    /** Hears that someone signed in (and, if it cares, that the login was closed without it). */
    interface Callback {
        fun onLogin()

        /** The login screen closed and nobody signed in. */
        fun onCancel() {}
    }

    /** The same callback under the name some callers use: onLoginSuccess is onLogin. */
    interface LoginCallback : Callback {
        fun onLoginSuccess()

        override fun onLogin() = onLoginSuccess()
    }

    private val pending = mutableListOf<Callback>()

    class Builder internal constructor(private val activity: FragmentActivity) {
        private var callback: Callback? = null

        fun callback(callback: Callback?): Builder {
            this.callback = callback
            return this
        }

        /** Calls back at once when someone is signed in; otherwise opens the login screen. */
        fun execute() {
            val cb = callback
            if (AGV2UserUtils.isLogin()) {
                cb?.onLogin()
                return
            }
            if (cb != null) synchronized(pending) { pending.add(cb) }
            open(activity)
        }
    }

    @JvmStatic
    fun with(activity: FragmentActivity): Builder = Builder(activity)

    /** Opens the login screen with no callback. */
    @JvmStatic
    fun login(context: Context) {
        open(context)
    }

    private fun open(context: Context) {
        val intent = Intent(context, AGLoginActivity::class.java)
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** Someone signed in: every waiting callback hears it once. */
    @JvmStatic
    fun dispatchLogin() {
        val callbacks = synchronized(pending) { pending.toList().also { pending.clear() } }
        callbacks.forEach { it.onLogin() }
    }

    /** The login screen closed without a sign-in: every waiting callback hears it once. */
    @JvmStatic
    fun dispatchCancel() {
        val callbacks = synchronized(pending) { pending.toList().also { pending.clear() } }
        callbacks.forEach { it.onCancel() }
    }
}
