/*
 * Opens the settings-area screens of the account area, the app store's page and the share sheet.
 */
package com.norbelia.total.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.norbelia.total.R
import com.norbelia.total.activity.AGAboutComposeActivity
import com.norbelia.total.activity.AGAiChatHistoryActivity
import com.norbelia.total.activity.AGContactActivity
import com.norbelia.total.activity.AGPersonalInformationActivity
import com.norbelia.total.activity.AGPersonalizedSettingActivity

object AGSettingPageUtils {

    /** The contact / customer-service screen. */
    @JvmStatic
    fun openContact(context: Context) {
        open(context, AGContactActivity::class.java)
    }

    /** The about screen (with the account page). */
    @JvmStatic
    fun openAbout(context: Context) {
        open(context, AGAboutComposeActivity::class.java)
    }

    /** The AI assistant: its conversations. */
    @JvmStatic
    fun openAI(context: Context) {
        open(context, AGAiChatHistoryActivity::class.java)
    }

    /** The points screen (gifts and points exchange). */
    @JvmStatic
    fun openIntegral(context: Context) {
        AGPageUtils.enterIntegralActivity(context)
    }

    /** The app's page in an app store, to rate it: the store app, else the store's web page. */
    @JvmStatic
    fun goMarket(context: Context) {
        val pkg = context.packageName
        val store = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$pkg"))
        val web = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$pkg"))
        for (intent in listOf(store, web)) {
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                context.startActivity(intent)
                return
            } catch (e: ActivityNotFoundException) {
                // try the next one
            }
        }
        ToastUtils.showRes(R.string.ag_no_market)
    }

    /** Shares a line about the app through the system share sheet. */
    @JvmStatic
    fun shareMyApp(activity: android.app.Activity) {
        val text = activity.getString(R.string.invite_share_text, DeviceUtils.getAppName(activity))
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        activity.startActivity(Intent.createChooser(send, activity.getString(R.string.share_app)))
    }

    /** The personalized settings (personalized push). */
    @JvmStatic
    fun openPersonalizedSetting(context: Context) {
        open(context, AGPersonalizedSettingActivity::class.java)
    }

    /** The signed-in user's personal information (avatar, nickname). */
    @JvmStatic
    fun openPersonInformation(context: Context) {
        open(context, AGPersonalInformationActivity::class.java)
    }

    private fun open(context: Context, screen: Class<out android.app.Activity>) {
        AGPageUtils.start(context, Intent(context, screen))
    }
}
