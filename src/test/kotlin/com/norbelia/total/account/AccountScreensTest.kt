/*
 * Drives the account area's activities under Robolectric. setUp calls startStandIn and builds a
 * YouthModActivity host; screens are opened through AGSettingPageUtils or AGPageUtils on that
 * host, then built from the intent it recorded. signIn stores the login API's data in
 * AGV2UserUtils.loginParams. tearDown logs out, turns personalized push back on and calls
 * stopStandIn, so these statics do not carry into the next test. Assertions read Compose text
 * through LoginUi and ComposeText, and check server effects in StubServer's sentCodes and aiChats.
 */
package com.norbelia.total.account

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.compose.ui.state.ToggleableState
import com.norbelia.stubserver.StubServer
import com.norbelia.total.activity.AGAccountAndSafeActivity
import com.norbelia.total.activity.YouthModActivity
import com.norbelia.total.activity.ui.screen.isPersonalizedPushOn
import com.norbelia.total.activity.ui.screen.setPersonalizedPushOn
import com.norbelia.total.login.LoginUi
import com.norbelia.total.login.LoginUi.click
import com.norbelia.total.login.LoginUi.texts
import com.norbelia.total.login.LoginUi.type
import com.norbelia.total.login.LoginUi.until
import com.norbelia.total.net.api.BaseApi
import com.norbelia.total.net.startStandIn
import com.norbelia.total.net.stopStandIn
import com.norbelia.total.utils.AGPageUtils
import com.norbelia.total.utils.AGSettingPageUtils
import com.norbelia.total.utils.AGV2UserUtils
import com.norbelia.total.vip.ComposeText
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The account area's screens: contact, AI chat history, account and security with its change screens, personalized settings, debug page. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountScreensTest {
    private lateinit var host: Activity

    @Before
    fun setUp() {
        startStandIn()
        host = Robolectric.buildActivity(YouthModActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        AGV2UserUtils.logout()
        setPersonalizedPushOn(RuntimeEnvironment.getApplication(), true)
        stopStandIn()
    }

    /**
     * runBlocking waits for the suspend login call; its data becomes the stored login.
     */
    private fun signIn(account: String) = runBlocking { AGV2UserUtils.loginParams = BaseApi.v2UserAPi.login(account, "secret").data }

    /** Starts what [open] asked the host to start, as the system would. */
    private fun started(open: () -> Unit): Activity {
        open()
        // The intent open asked for is only recorded by Robolectric; it is read here and then
        // built as the system would.
        val intent = shadowOf(host).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * Reads the user back from the API, so a change is checked on the server side and not only on
     * screen.
     */
    private fun serverUser() = runBlocking { BaseApi.v2UserAPi.getUserInfo().data }

    @Test
    fun contactCopiesTheAddressAndWritesAnEmail() {
        val contact = started { AGSettingPageUtils.openContact(host) }
        val root = contact.window.decorView
        until(what = "contact details") { texts(root).contains(StubServer.CONTACT_EMAIL) }
        click(root, "Copy")
        val clipboard = contact.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(StubServer.CONTACT_EMAIL, clipboard.primaryClip!!.getItemAt(0).text.toString())
        click(root, "Send e-mail")
        val mail = shadowOf(contact).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:${StubServer.CONTACT_EMAIL}", mail.dataString)
    }

    @Test
    fun contactRetriesAfterAFailedLoad() {
        // With stopStandIn called before opening, the first load fails and Retry shows;
        // startStandIn before tapping Retry lets the second load succeed.
        stopStandIn()
        val contact = started { AGSettingPageUtils.openContact(host) }
        val root = contact.window.decorView
        until(what = "the failure") { texts(root).contains("Retry") }
        startStandIn()
        click(root, "Retry")
        until(what = "contact details") { texts(root).contains(StubServer.CONTACT_EMAIL) }
    }

    @Test
    fun aiChatHistoryListsDeletesOnTheServerAndEnds() {
        signIn("13800002001")
        val history = started { AGSettingPageUtils.openAI(host) }
        val root = history.window.decorView
        until(what = "the list") { texts(root).containsAll(listOf("How do I enlarge a photo four times?", "No more history")) }
        ComposeText.click(root, "Delete") // the first chat's
        until(what = "the deletion") { !texts(root).contains("How do I enlarge a photo four times?") }
        // One of this account's chats is gone, leaving 2 in StubServer.
        assertEquals(2, StubServer.aiChats.getValue("13800002001").size)
        assertTrue(texts(root).contains("No more history"))
    }

    @Test
    fun accountAndSafetyOpensTheChangeScreens() {
        signIn("13800002002")
        val account = Robolectric.buildActivity(AGAccountAndSafeActivity::class.java).setup().get()
        val root = account.window.decorView
        assertTrue(texts(root).contains("138****2002"))
        click(root, "Phone number")
        assertTrue(texts(root).contains("New phone number"))
        // Back returns from the phone change screen to the account page, so E-mail can be tapped
        // there.
        account.onBackPressedDispatcher.onBackPressed()
        click(root, "E-mail")
        assertTrue(texts(root).contains("New e-mail address"))
    }

    @Test
    fun changingTheEmailNeedsAnAddressAndItsCode() {
        signIn("13800002003")
        val account = Robolectric.buildActivity(AGAccountAndSafeActivity::class.java).setup().get()
        val root = account.window.decorView
        click(root, "E-mail")
        click(root, "Submit")
        assertEquals("Enter a valid e-mail address", LoginUi.toast())
        click(root, "Get code")
        // With an empty address, Get code sends nothing and the server e-mail stays empty.
        assertTrue(StubServer.sentCodes.isEmpty())
        assertEquals("", serverUser().email)

        type(root, 0, "new@norbelia.example")
        click(root, "Get code")
        // Waits until StubServer has recorded a code for the typed address.
        until(what = "the code") { StubServer.sentCodes["new@norbelia.example"] == "modify:email:123456" }
        // The code goes into the second text field; the address went into the first.
        type(root, 1, "123456")
        click(root, "Submit")
        until(what = "the change") { texts(root).contains("new@norbelia.example") }
        assertEquals("new@norbelia.example", serverUser().email)
        assertEquals("new@norbelia.example", AGV2UserUtils.getLoginEmail())
    }

    @Test
    fun changingThePhoneNeedsANumberAndItsCode() {
        signIn("someone@norbelia.example")
        val account = Robolectric.buildActivity(AGAccountAndSafeActivity::class.java).setup().get()
        val root = account.window.decorView
        click(root, "Phone number")
        click(root, "Submit")
        assertEquals("Enter a valid phone number", LoginUi.toast())
        assertTrue(StubServer.sentCodes.isEmpty())

        // The number goes into the second text field and the code into the third.
        type(root, 1, "13900003333")
        click(root, "Get code")
        until(what = "the code") { StubServer.sentCodes["13900003333"] == "modify:sms:123456" }
        type(root, 2, "123456")
        click(root, "Submit")
        // The new number shows masked on the page, while serverUser returns it in full.
        until(what = "the change") { texts(root).contains("139****3333") }
        assertEquals("13900003333", serverUser().phone)
    }

    @Test
    fun personalizedPushSwitchIsKept() {
        val settings = started { AGSettingPageUtils.openPersonalizedSetting(host) }
        assertEquals(ToggleableState.On, ComposeText.checkbox(settings.window.decorView))
        ComposeText.toggleCheckbox(settings.window.decorView)
        // Toggling the checkbox updates the stored setting at once.
        assertFalse(isPersonalizedPushOn(settings))
        // A fresh screen reads the stored Off value back.
        val again = started { AGSettingPageUtils.openPersonalizedSetting(host) }
        assertEquals(ToggleableState.Off, ComposeText.checkbox(again.window.decorView))
    }

    @Test
    fun networkMonitorOpensTheDebugPage() {
        val debug = started { AGPageUtils.openNetworkMonitor(host) }
        assertTrue(texts(debug.window.decorView).contains("Debug test page"))
    }
}
