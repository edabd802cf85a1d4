/*
 * Opens, one by one, the screens reached from the purchase screen (YouthModActivity,
 * AGInviteActivity and ExchangeVipActivity) and fetches the VIP terms page over HTTP. Each test
 * starts with startStandIn. Each ends by clearing the login, setting the youth-mode flag in MMKV
 * back to false and calling stopStandIn.
 */
package com.norbelia.total.vip

import android.content.Intent
import com.norbelia.total.activity.AGInviteActivity
import com.norbelia.total.activity.YouthModActivity
import com.norbelia.total.activity.integral.ExchangeVipActivity
import com.norbelia.total.net.api.BaseApi
import com.norbelia.total.net.awaitMain
import com.norbelia.total.net.startStandIn
import com.norbelia.total.net.stopStandIn
import com.norbelia.total.utils.AGV2UserUtils
import com.norbelia.total.utils.AGVipUtils
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import com.norbelia.total.utils.AGWebPageUtils

/** The screens the purchase screen opens: youth mode, invite, points exchange; and the terms page. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VipSideScreensTest {
    @Before
    fun setUp() {
        startStandIn()
    }

    @After
    fun tearDown() {
        AGV2UserUtils.loginParams = null
        MMKV.defaultMMKV().encode(YouthModActivity.KEY_YOUTH_MODE, false)
        stopStandIn()
    }

    @Test
    fun youthModeTurnsOnAndOff() {
        val activity = Robolectric.buildActivity(YouthModActivity::class.java).setup().get()
        val root = activity.window.decorView
        assertTrue(ComposeText.of(root).contains("Youth mode is off"))
        ComposeText.click(root, "Turn on youth mode")
        // Turning on is checked through YouthModActivity.isYouthMode and turning off through the
        // raw KEY_YOUTH_MODE value in MMKV, so both the helper and the stored flag are covered.
        assertTrue(YouthModActivity.isYouthMode())
        assertTrue(ComposeText.of(root).contains("Youth mode is on"))
        ComposeText.click(root, "Turn off youth mode")
        assertFalse(MMKV.defaultMMKV().decodeBool(YouthModActivity.KEY_YOUTH_MODE))
    }

    @Test
    fun inviteSharesTheApp() {
        val activity = Robolectric.buildActivity(AGInviteActivity::class.java).setup().get()
        ComposeText.click(activity.window.decorView, "Share the app")
        val chooser = shadowOf(activity).nextStartedActivity
        // Sharing goes through a chooser, and the actual send intent travels inside it as
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The one-argument getParcelableExtra is deprecated from API 33, hence the suppression.
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("I enlarge my photos with"))
    }

    @Test
    fun pointsExchangeShowsTheBalanceAndTheBackEndRefuses() {
        // Logs in inline before the screen is built, so the screen starts signed in.
        runBlocking { AGV2UserUtils.loginParams = BaseApi.v2UserAPi.login("13800001234", "secret").data }
        val activity = Robolectric.buildActivity(ExchangeVipActivity::class.java).setup().get()
        val root = activity.window.decorView
        awaitMain { ComposeText.of(root).contains("Current points: 0") }
        ComposeText.click(root, "12 months")
        // With 0 points, the back end refuses the 12-month exchange with a toast, and the user
        // stays not VIP.
        awaitMain { ShadowToast.getTextOfLatestToast() == "Not enough points" }
        assertFalse(AGVipUtils.isVip())
    }

    @Test
    fun pointsExchangeAsksSignedOutUsersToLogIn() {
        val activity = Robolectric.buildActivity(ExchangeVipActivity::class.java).setup().get()
        // With nobody signed in, Log in starts AGLoginActivity.
        ComposeText.click(activity.window.decorView, "Log in")
        assertEquals("com.norbelia.total.activity.AGLoginActivity", shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun termsPageIsServedByTheBackEnd() {
        // A real synchronous OkHttp call to the terms URL. use closes the response, and body!!
        // throws if the response has no body.
        val body = OkHttpClient().newCall(Request.Builder().url(AGWebPageUtils.getVipTermsUrl()).build()).execute().use { it.body!!.string() }
        assertTrue(body.contains("VIP service terms"))
    }
}
