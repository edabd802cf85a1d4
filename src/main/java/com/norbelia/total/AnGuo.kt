/*
 * The framework's entry point: keeps the application context, shows the privacy consent at the
 * splash until it is accepted, and remembers the answer.
 */
package com.norbelia.total

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.norbelia.total.R

object AnGuo {
    private const val PREFS = "anguo_privacy"
    private const val KEY_AGREED = "agree_privacy_policy"

    lateinit var application: Application
        private set

    fun init(app: Application) {
        application = app
    }

    fun isAgreePrivacyPolicy(): Boolean =
        application.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_AGREED, false)

    /** Opens [next] and closes the splash once the privacy policy is accepted; asks first if it is not. */
    fun startSplash(activity: Activity, next: Class<out Activity>) {
        if (isAgreePrivacyPolicy()) {
            openNext(activity, next)
            return
        }
        AlertDialog.Builder(activity)
            .setTitle(R.string.privacy_policy_title)
            .setMessage(activity.getString(R.string.agreement_text, activity.getString(R.string.app_name)))
            .setCancelable(false)
            .setPositiveButton(R.string.privacy_agree) { _, _ ->
                application.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_AGREED, true).apply()
                openNext(activity, next)
            }
            .setNegativeButton(R.string.privacy_disagree) { _, _ -> activity.finish() }
            .show()
    }

    private fun openNext(activity: Activity, next: Class<out Activity>) {
        activity.startActivity(Intent(activity, next).putExtras(activity.intent))
        activity.finish()
    }
}
