/*
 * QQ sign-in: opens QQ's login for [activity]; the answer goes to the listener (QqiUiListener),
 * which exchanges it for an app sign-in. QQ's SDK is a stand-in here that reports QQ as not
 * installed.
 */
package com.norbelia.total.utils

import android.app.Activity
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent

object QQLoginUtils {
    @JvmStatic
    fun loginQQ(activity: Activity, listener: IUiListener) {
        Tencent.createInstance(AGLoginUtils.getQQAppId(), activity.applicationContext).login(activity, "all", listener)
    }
}
