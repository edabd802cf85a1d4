/*
 * Checks, under Robolectric, that calls to the back end reach the local stub server and that their
 * results get to view models, utility singletons and callbacks. setUp starts the server and points
 * BaseApi at it. tearDown stops it and resets the process-wide state the tests change: the admin
 * params, and the trial quota cache through reflection. Tests that need an account log in first
 * and store the returned data in AGV2UserUtils.loginParams. Asynchronous answers are awaited with
 * awaitMain, which runs the main looper until a condition holds or 30 seconds pass.
 */
package com.norbelia.total.net

import androidx.compose.runtime.mutableStateOf
import com.norbelia.total.bean.AdminParams
import com.norbelia.total.bean.NetResponse
import com.norbelia.total.net.api.BaseApi
import com.norbelia.total.ui.compose.refreshWeChatMpStatus
import com.norbelia.total.utils.AGTrialQuotaManager
import com.norbelia.total.utils.AGV2UserUtils
import com.norbelia.total.utils.AGVipUtils
import com.norbelia.total.utils.AnGuoParams
import com.norbelia.total.viewmodel.AGUserViewModel
import com.norbelia.total.viewmodel.AGViewModel
import com.norbelia.total.viewmodel.base.BaseNetViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The framework's calls to the back end (its local stand-in) and what reaches their callers. */
@RunWith(RobolectricTestRunner::class)
class BackEndCallsTest {
    @Before
    fun setUp() {
        // Must run before any request, since it also sets the base URL that every call uses.
        startStandIn()
    }

    @After
    fun tearDown() {
        stopStandIn()
        // Without this, params stored by adminParamsReachTheirCallers would still be visible to
        // later tests in the same process.
        AnGuoParams.setParams(null)
        // the quota cache lives as long as the process: clear it for the tests that follow
        AGTrialQuotaManager::class.java.getDeclaredField("cached").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Runs the suspending login to completion on the test thread, so later requests are made as
     * this account.
     */
    private fun signIn(account: String) = runBlocking {
        AGV2UserUtils.loginParams = BaseApi.v2UserAPi.login(account, "secret").data
    }

    @Test
    fun adminParamsReachTheirCallers() {
        var params: AdminParams? = null
        // The failure callback throws with the refusal in its message instead of leaving params
        // null.
        AGViewModel().getNetWorkParams({ params = it }, { error("refused: $it") })
        // The success callback is delivered through the main looper, which awaitMain keeps idling
        // until params is set.
        awaitMain { params != null }
        // A delta of 0.0 makes this an exact comparison with the price the stub server sends.
        assertEquals(198.0, params!!.permanent_price, 0.0)
        assertEquals(18.0, params!!.month_price_1, 0.0)
        assertTrue(params!!.vip_membership_privileges!!.isNotEmpty())

        // Both the property and the getter must return the very instance that was stored.
        AnGuoParams.setParams(params)
        assertSame(params, AnGuoParams.netWorkParams)
        assertSame(params, AnGuoParams.getNetWorkParams())
    }

    @Test
    fun signedInUserReachesTheScreensIsKeptAndIsNeverVip() {
        signIn("13800001234")
        // a stale stored name, so that the wait below ends only once the back end's answer is in
        AGV2UserUtils.loginParams = AGV2UserUtils.loginParams!!.copy(nickname = "")
        // getUserInfo fetches from the back end and publishes the result to userLiveData.
        val model = AGUserViewModel()
        model.getUserInfo()
        awaitMain { model.userLiveData.value?.nickname == "User 1234" }
        assertEquals("13800001234", AGV2UserUtils.getLoginPhone())
        // The middle four digits are masked: 13800001234 becomes 138****1234.
        assertEquals("138****1234", model.userLiveData.value!!.getFormatPhone())
        assertFalse(model.userLiveData.value!!.isVip || AGVipUtils.isVip() || AGVipUtils.isPermanentVip())

        // Only a relative path is sent. The back end answers with a full address, so the wait
        // checks just its ending.
        model.changeAvatar("image/avatar_user/me.jpg")
        awaitMain { model.userLiveData.value?.avatar?.endsWith("files/image/avatar_user/me.jpg") == true }
        // The updated user is also written back to the stored login params, compared here with
        // equals.
        assertEquals(model.userLiveData.value, AGV2UserUtils.getLoginParams())

        AGV2UserUtils.logout()
        // No wait is needed: with nobody signed in, the live data is already null when
        // refreshUserInfo returns.
        model.refreshUserInfo()
        assertNull(model.userLiveData.value)
    }

    @Test
    fun refusedFreeUnlockReachesTheFailurePathWithItsMessage() {
        signIn("someone@example.com")
        // The direct call gets the refusal as a response that is not a success and that carries
        // the server's message.
        val answer = runBlocking { JustOneNet.consumeWechatMPFreeUnlock() }
        assertFalse(answer.isSuccess())
        assertEquals("No free unlock is available for this account", answer.message)

        var failure: Pair<Int, String>? = null
        // The same request through launchNetRequest must reach onFailed with the HTTP code 403 and
        // the same text.
        object : BaseNetViewModel() {}.launchNetRequest(
            block = { BaseApi.v2UserAPi.consumeWeChatMPFreeUnlock() },
            onSuccess = { _: NetResponse -> error("granted") },
            onFailed = { code, msg -> failure = code to msg },
        )
        awaitMain { failure != null }
        assertEquals(403 to "No free unlock is available for this account", failure)

        val canFreeUnlock = mutableStateOf(true)
        val bound = mutableStateOf(true)
        // Both states start true, and the refused answer must turn both of them false.
        runBlocking { refreshWeChatMpStatus(true, true, canFreeUnlock, bound) }
        assertFalse(canFreeUnlock.value || bound.value)
    }

    @Test
    fun trialQuotaComesFromTheBackEndWithNothingLeft() {
        // prefetch works in the background. Because tearDown clears the cache, the snapshot seen
        // here can only come from this fetch.
        AGTrialQuotaManager.prefetch()
        awaitMain { AGTrialQuotaManager.getCachedSnapshot() != null }
        assertEquals(AGTrialQuotaManager.Snapshot(enabled = true, remainingCount = 0), AGTrialQuotaManager.getCachedSnapshot())
    }
}
