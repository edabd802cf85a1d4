/*
 * The test-environment sign-in: a card on the login screens that signs in at once with a fixed or
 * a random test phone number, using the test back end's fixed verification code. The test
 * environment is a debuggable build, or one switched to it (setTestEnvironment).
 */
package com.norbelia.total.utils

import android.content.Context
import android.content.pm.ApplicationInfo
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.norbelia.total.AnGuo
import com.norbelia.total.net.api.BaseApi
import com.norbelia.total.viewmodel.AGLoginViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object AGLoginTestHelper {

    /** The verification code the test back end accepts for every account. */
    const val TEST_CODE = "123456"

    private const val PREFS = "ag_login_test"
    private const val KEY_TEST = "test_environment"

    @JvmStatic
    fun isTestEnvironment(): Boolean {
        val app = runCatching { AnGuo.application }.getOrNull() ?: return false
        val prefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        if (prefs.contains(KEY_TEST)) return prefs.getBoolean(KEY_TEST, false)
        return (app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    }

    /** Switches the test environment on or off (null: back to "debuggable builds only"). */
    @JvmStatic
    fun setTestEnvironment(on: Boolean?) {
        val prefs = AnGuo.application.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
        if (on == null) prefs.remove(KEY_TEST) else prefs.putBoolean(KEY_TEST, on)
        prefs.commit()
    }

    /** A random mainland mobile number (11 digits starting 13..19). */
    @JvmStatic
    fun generateRandomPhone(): String {
        val random = java.util.Random()
        val sb = StringBuilder("1").append(3 + random.nextInt(7))
        repeat(9) { sb.append(random.nextInt(10)) }
        return sb.toString()
    }

    /** Signs in the test account [phone]; [onSuccess] runs once it is signed in, a refusal is shown. */
    @JvmStatic
    fun directLogin(activity: FragmentActivity, phone: String, onSuccess: () -> Unit) {
        activity.lifecycleScope.launch {
            val answer = runCatching {
                withContext(Dispatchers.IO) { BaseApi.v2UserAPi.loginByCode(phone, TEST_CODE, AGLoginViewModel.DEFAULT_AREA_CODE, "") }
            }
            val response = answer.getOrNull()
            if (response != null && response.isSuccess()) {
                AGLoginUtils.onSignedIn(response.data)
                onSuccess()
            } else {
                ToastUtils.showText(response?.message ?: answer.exceptionOrNull()?.message)
            }
        }
    }
}
