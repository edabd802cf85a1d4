/*
 * The framework's entry point: keeps the application context, shows the privacy consent at the
 * splash until it is accepted, and remembers the answer.
 */
package com.norbelia.total

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.norbelia.total.R
import com.norbelia.total.activity.AGThemeComposeActivity
import com.norbelia.total.net.api.BaseApi
import com.norbelia.total.utils.ToastUtils

object AnGuo {
    private const val PREFS = "anguo_privacy"
    private const val KEY_AGREED = "agree_privacy_policy"

    lateinit var application: Application
        private set

    fun init(app: Application) {
        application = app
        AGThemeComposeActivity.applySavedNightMode(app)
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

    /** Account-page switches the app may set: the VIP entry, the AI entry, real-name verification. */
    @JvmStatic
    var showVip: Boolean = true

    @JvmStatic
    var showAi: Boolean = true

    @JvmStatic
    var showRealName: Boolean = false

    fun isShowVip(): Boolean = showVip

    fun isShowAi(): Boolean = showAi

    fun isShowRealName(): Boolean = showRealName

    /**
     * Debug tool: asks for the back end's address (BaseApi's base-address setting); OK switches to
     * it, Default goes back to the built-in one.
     */
    fun showEnvSwitchDialog(activity: Activity) {
        val input = EditText(activity).apply {
            setText(BaseApi.getBaseUrl())
            setSingleLine()
        }
        AlertDialog.Builder(activity)
            .setTitle(R.string.switch_server_env)
            .setMessage(R.string.ag_server_address)
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ -> switchServer(activity, input.text.toString()) }
            .setNeutralButton(R.string.ag_server_default) { _, _ -> switchServer(activity, null) }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    private fun switchServer(activity: Activity, url: String?) {
        BaseApi.setBaseUrl(url)
        ToastUtils.show(activity.getString(R.string.ag_server_switched, BaseApi.getBaseUrl()))
    }

    private fun openNext(activity: Activity, next: Class<out Activity>) {
        activity.startActivity(Intent(activity, next).putExtras(activity.intent))
        activity.finish()
    }
}
