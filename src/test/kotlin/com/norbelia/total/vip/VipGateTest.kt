/*
 * Calls AGVipUtils.vipFunction with a real app activity as host and checks, through Robolectric's
 * ShadowDialog and ShadowToast, whether the unlock popup shows, what its tabs offer and which
 * callback fires. Each test starts with startStandIn and a freshly set-up YouthModActivity, and
 * ends by clearing AGV2UserUtils.loginParams and calling stopStandIn, so no login carries over.
 * Signed-in tests log in through BaseApi, while trial tests put a count in StubServer.trials and
 * let AGTrialQuotaManager.refresh cache it before opening the gate.
 */
package com.norbelia.total.vip

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.norbelia.stubserver.StubServer
import com.norbelia.total.activity.VipOpenActivity
import com.norbelia.total.activity.YouthModActivity
import com.norbelia.total.activity.integral.ExchangeVipActivity
import com.norbelia.total.bean.AGV2UserInfo
import com.norbelia.total.bean.UnLockFunctionMode
import com.norbelia.total.interfacee.OpenVipTipsDialogListener
import com.norbelia.total.net.api.BaseApi
import com.norbelia.total.net.awaitMain
import com.norbelia.total.net.startStandIn
import com.norbelia.total.net.stopStandIn
import com.norbelia.total.ui.compose.VipPopupLoginCallback
import com.norbelia.total.utils.AGTrialQuotaManager
import com.norbelia.total.utils.AGV2UserUtils
import com.norbelia.total.utils.AGVipUtils
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The gate that paid jobs pass through (AGVipUtils.vipFunction) and its unlock popup. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VipGateTest {
    private lateinit var host: FragmentActivity
    /**
     * Both counters are bumped by the callbacks passed in gate(), and JUnit makes a new test
     * instance per test method, so each test starts them at 0.
     */
    private var unlocked = 0
    private var cancelled = 0

    @Before
    fun setUp() {
        startStandIn()
        // a registered activity of the app, so that it has the app's (AppCompat) theme
        host = Robolectric.buildActivity(YouthModActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        // Tests that never sign in rely on this being null, so a user set by one test must not
        // reach the next.
        AGV2UserUtils.loginParams = null
        stopStandIn()
    }

    /**
     * runBlocking waits for the suspend login, so the stored user exists before the test goes on;
     * the default account is the key the trial test uses in StubServer.trials.
     */
    private fun signIn(account: String = "13800001234") = runBlocking {
        AGV2UserUtils.loginParams = BaseApi.v2UserAPi.login(account, "secret").data
    }

    /** Passes the gate for "Pro export" (100 points) and returns the popup it shows, if any. */
    private fun gate(mode: UnLockFunctionMode = UnLockFunctionMode.All): AlertDialog? {
        // Taken before the call, so a popup left from an earlier gate in the same test is not
        // mistaken for the new one.
        val before = ShadowDialog.getLatestDialog()
        // The cost of 100 is what the popup's text "100 points" is checked against; the first
        // lambda counts cancels, the second counts unlocks.
        AGVipUtils.vipFunction(host, 100, "Pro export", mode, { cancelled++ }, { unlocked++ })
        ComposeText.idle()
        // This is null unless the latest dialog is a showing AlertDialog other than before, so a
        // VIP user, who gets no new dialog, yields null.
        return (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it !== before && it.isShowing }
    }

    private fun AlertDialog.root() = window!!.decorView

    @Test
    fun vipUserRunsTheJobWithoutAPopup() {
        // isVip is set on a local object only, and the gate must then run the job straight away
        // with no dialog.
        AGV2UserUtils.loginParams = AGV2UserInfo(isVip = true) // set by test code only
        assertEquals(null, gate())
        assertEquals(1, unlocked)
    }

    @Test
    fun otherUsersMeetThePopupTitledWithTheSubject() {
        val popup = gate()!!
        assertEquals("Pro export", popup.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        val text = ComposeText.of(popup.root())
        assertTrue(text.toString(), text.containsAll(listOf("VIP", "Ad", "Points", "Open VIP", "This needs VIP, or 100 points.")))
        assertEquals(0, unlocked)

        popup.cancel()
        ComposeText.idle()
        assertEquals(1, cancelled)
        assertEquals(0, unlocked)
    }

    @Test
    fun tabsOfferVipNoAdAndPointsAfterLogin() {
        val popup = gate()!!
        ComposeText.click(popup.root(), "Open VIP")
        assertEquals(VipOpenActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
        assertFalse(popup.isShowing)
        assertEquals(1, cancelled)

        val again = gate()!!
        ComposeText.click(again.root(), "Ad")
        ComposeText.click(again.root()) { it.endsWith("Watch an ad to unlock") }
        // The test expects the no-ad toast here, and the job stays locked.
        assertEquals("No ad is available right now", ShadowToast.getTextOfLatestToast())
        ComposeText.click(again.root(), "Points")
        assertTrue(ComposeText.of(again.root()).contains("Please log in"))
        assertEquals(0, unlocked)
    }

    @Test
    fun pointsOnlyModeShowsThePointsTabAndTheBalanceFromTheBackEnd() {
        signIn()
        val popup = gate(UnLockFunctionMode.OnlyIntegral)!!
        // The balance comes from the back end for the signed-in account, so the test waits for it
        // to appear.
        awaitMain { ComposeText.of(popup.root()).contains("Current points: 0") }
        val text = ComposeText.of(popup.root())
        assertFalse(text.contains("Ad"))
        ComposeText.click(popup.root(), "Get more points")
        assertEquals(ExchangeVipActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
        assertEquals(0, unlocked)
    }

    @Test
    fun tryItOutSpendsATrialAtTheBackEndAndOnlyWhileOneIsLeft() {
        signIn()
        val account = "13800001234"
        // refresh copies this count into AGTrialQuotaManager's cache, which decides whether Try it
        // out is offered.
        StubServer.trials[account] = 1 // given by test code only
        runBlocking { AGTrialQuotaManager.refresh() }
        val popup = gate()!!
        ComposeText.click(popup.root(), "Try it out")
        // The trial is spent at the back end before the job runs, so the test waits for the unlock
        // instead of asserting at once.
        awaitMain { unlocked == 1 }
        assertFalse(popup.isShowing)
        assertEquals(0, StubServer.trials[account])
        // Both the server count and the cached snapshot go from 1 to 0, and with 0 cached the next
        // popup has no Try it out.
        assertEquals(AGTrialQuotaManager.Snapshot(enabled = true, remainingCount = 0), AGTrialQuotaManager.getCachedSnapshot())
        val none = gate()!!
        assertFalse(ComposeText.of(none.root()).contains("Try it out"))
        none.cancel()

        // the cache still says one is left, the back end has none: its refusal shows and nothing runs
        StubServer.trials[account] = 1
        runBlocking { AGTrialQuotaManager.refresh() }
        // After refresh the cache says 1 while the server now says 0, so the click is checked at
        // the back end and not only against the cache.
        StubServer.trials[account] = 0
        val refused = gate()!!
        ComposeText.click(refused.root(), "Try it out")
        awaitMain { ShadowToast.getTextOfLatestToast() == "No free trials left" }
        awaitMain { !ComposeText.of(refused.root()).contains("Try it out") }
        assertTrue(refused.isShowing)
        // unlocked is still 1 from the first trial: the refused click ran nothing and the popup
        // stays open.
        assertEquals(1, unlocked)
    }

    @Test
    fun freeUnlockIsRefusedByTheBackEndWithItsMessage() {
        signIn()
        // the stored user says a free unlock is left; the back end decides otherwise
        AGV2UserUtils.loginParams = AGV2UserUtils.loginParams!!.copy(can_wechat_mp_free_unlock = true)
        val popup = gate()!!
        ComposeText.click(popup.root(), "Unlock free with the official account")
        awaitMain { ShadowToast.getTextOfLatestToast() == "No free unlock is available for this account" }
        assertTrue(popup.isShowing)
        assertEquals(0, unlocked)
    }

    @Test
    fun loginFollowUpUnlocksOnlyAVipAndOtherwiseOffersTheBind() {
        var completed = 0
        val listener = object : OpenVipTipsDialogListener {
            override fun onOpenVipClick() = Unit
            override fun onDoSomething() = Unit
            override fun costIntegral() = 100
            override fun costIntegralMode() = UnLockFunctionMode.All
        }
        val isLogin = mutableStateOf(false)
        fun callback() = VipPopupLoginCallback(
            isLogin, listener, { completed++ }, host.lifecycleScope, host,
            mutableStateOf(false), mutableStateOf(false), mutableStateOf(false), host,
        )

        callback().onSuccess(AGV2UserInfo(isVip = true))
        assertEquals(1, completed)

        signIn()
        val before = ShadowDialog.getLatestDialog()
        // A signed-in user who is not VIP: completed stays at 1, isLogin turns true and a new
        // dialog appears instead.
        callback().onSuccess(AGV2UserUtils.loginParams!!)
        // not bound and no free unlock at the back end: the bind steps open, nothing unlocks
        awaitMain { ShadowDialog.getLatestDialog().let { it != null && it !== before && it.isShowing } }
        assertNotSame(before, ShadowDialog.getLatestDialog())
        assertTrue(isLogin.value)
        assertEquals(1, completed)
    }
}
