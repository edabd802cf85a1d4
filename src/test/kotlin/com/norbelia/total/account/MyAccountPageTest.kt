/*
 * Checks AGAboutComposeActivity, the "My" page, reached either from VipOpenActivity's About link
 * or through AGSettingPageUtils.openAbout on a YouthModActivity host. Tests read the page's
 * Compose text to see which entries show for signed-out and signed-in users and under the
 * real-name and debug switches. They also tap entries and compare the class or data of the intent
 * each one records. tearDown resets login, AnGuoParams, both switches, night mode and language,
 * and calls stopStandIn, because all of these are static and would carry into the next test.
 */
package com.norbelia.total.account

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import com.norbelia.total.AGBase
import com.norbelia.total.AnGuo
import com.norbelia.total.activity.AGAboutActivity
import com.norbelia.total.activity.AGAboutComposeActivity
import com.norbelia.total.activity.AGLanguageComposeActivity
import com.norbelia.total.activity.AGThemeComposeActivity
import com.norbelia.total.activity.VipOpenActivity
import com.norbelia.total.activity.YouthModActivity
import com.norbelia.total.activity.integral.ExchangeVipActivity
import com.norbelia.total.net.api.BaseApi
import com.norbelia.total.net.startStandIn
import com.norbelia.total.net.stopStandIn
import com.norbelia.total.utils.AGSettingPageUtils
import com.norbelia.total.utils.AGV2UserUtils
import com.norbelia.total.utils.AnGuoParams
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** The "My" account page (AGAboutComposeActivity) and the screens it opens. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h2000dp-xhdpi") // tall enough for the whole list to be laid out
class MyAccountPageTest {
    /**
     * Entries expected whether or not anyone is signed in.
     */
    private val publicEntries = listOf(
        "Open VIP", "AI assistant", "Gifts and points", "Contact customer service", "Feedback", "Rate us",
        "Share the app", "Language", "Theme", "Personalized settings", "Personal information we collect",
        "Information shared with third parties", "About us",
    )
    /**
     * Entries expected only while signed in; signed-out tests check that none of them appear.
     */
    private val accountEntries = listOf("Account and security", "Scan", "My QR code", "Sign out")

    @Before
    fun setUp() {
        startStandIn()
    }

    @After
    fun tearDown() {
        AGV2UserUtils.logout()
        AnGuoParams.setParams(null)
        AnGuo.showRealName = false
        AGBase.mDebug = false
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        AGLanguageComposeActivity.setLanguage("")
        stopStandIn()
    }

    private fun signIn() = runBlocking {
        AGV2UserUtils.loginParams = BaseApi.v2UserAPi.login("13800001234", "secret").data
    }

    /** The page as the app reaches it: the purchase screen's about link. */
    private fun openFromPurchaseScreen(): Activity {
        val vip = Robolectric.buildActivity(VipOpenActivity::class.java).setup().get()
        ComposeText.click(vip.window.decorView, "About")
        // The About link only records an intent; start checks its target and builds the page from
        // it.
        return start(shadowOf(vip).nextStartedActivity, AGAboutComposeActivity::class.java)
    }

    /** The page through AGSettingPageUtils.openAbout, from a screen of the app. */
    private fun openAbout(): Activity {
        val host = Robolectric.buildActivity(YouthModActivity::class.java).setup().get()
        AGSettingPageUtils.openAbout(host)
        return start(shadowOf(host).nextStartedActivity, AGAboutComposeActivity::class.java)
    }

    private fun <T : Activity> start(intent: Intent, type: Class<T>): T {
        // Fails early, with both names, if the intent targets another screen.
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Taps [label] on [page] and returns what it started. */
    private fun tap(page: Activity, label: String): Intent {
        ComposeText.click(page.window.decorView, label)
        // Each call consumes the intent it reads, so successive taps on one page each get their
        // own.
        return shadowOf(page).nextStartedActivity
    }

    private fun opens(page: Activity, label: String): String = tap(page, label).component!!.className

    @Test
    fun signedOutUsersSeeTheLoginPromptAndThePublicEntries() {
        val page = openFromPurchaseScreen()
        val text = ComposeText.of(page.window.decorView)
        assertTrue(text.toString(), text.containsAll(listOf("My account", "Please log in", "Log in", "VIP", "Services", "System") + publicEntries))
        assertTrue(text.toString(), accountEntries.none { it in text })
        assertFalse(text.contains("Help")) // the back end's settings say openHelp = 0
        // A signed-out Log in opens the login activity.
        assertEquals("com.norbelia.total.activity.AGLoginActivity", opens(page, "Log in"))
    }

    @Test
    fun signedInUsersSeeTheirCardAndTheAccountEntries() {
        signIn()
        val page = openAbout()
        val text = ComposeText.of(page.window.decorView)
        assertTrue(text.toString(), text.containsAll(listOf("138****1234") + publicEntries + accountEntries))
        assertFalse(text.contains("Please log in"))
        // The masked number on the card opens personal information.
        assertEquals("com.norbelia.total.activity.AGPersonalInformationActivity", opens(page, "138****1234"))
        assertEquals("com.norbelia.total.activity.AGAccountAndSafeActivity", opens(page, "Account and security"))
    }

    @Test
    fun realNameAndDebugEntriesFollowTheirSwitches() {
        AnGuo.showRealName = true
        AGBase.mDebug = true
        var text = ComposeText.of(openAbout().window.decorView)
        assertTrue(text.containsAll(listOf("Network monitor", "Switch server")))
        assertFalse(text.contains("Real-name verification")) // signed out

        signIn()
        text = ComposeText.of(openAbout().window.decorView)
        // Once signed in, the real-name entry shows with its unverified status texts.
        assertTrue(text.toString(), text.containsAll(listOf("Real-name verification", "Not verified yet", "Not verified")))
    }

    @Test
    fun entriesOpenTheirScreens() {
        val page = openAbout()
        assertEquals(VipOpenActivity::class.java.name, opens(page, "Open VIP"))
        assertEquals(ExchangeVipActivity::class.java.name, opens(page, "Gifts and points"))
        assertEquals("com.norbelia.total.activity.AGContactActivity", opens(page, "Contact customer service"))
        assertEquals("com.norbelia.total.activity.AGPersonalizedSettingActivity", opens(page, "Personalized settings"))
        assertEquals(AGAboutActivity::class.java.name, opens(page, "About us"))
        // This entry starts an intent whose data is a page under the API base URL, not an
        // activity.
        assertEquals(BaseApi.getBaseUrl() + "h5/privacy_person.html", tap(page, "Personal information we collect").dataString)
        // feedback needs a login first
        assertEquals("com.norbelia.total.activity.AGLoginActivity", opens(page, "Feedback"))
    }

    @Test
    fun themeAndLanguageScreensApplyAndKeepTheChoice() {
        // each choice recreates the open screens, so each screen is reached from a fresh page
        val theme = start(tap(openAbout(), "Theme"), AGThemeComposeActivity::class.java)
        ComposeText.click(theme.window.decorView, "Dark")
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // The chosen mode is both applied globally and saved for the app.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AGThemeComposeActivity.getSavedNightMode(theme))

        val language = start(tap(openAbout(), "Language"), AGLanguageComposeActivity::class.java)
        ComposeText.click(language.window.decorView, "English")
        // Choosing English sets the current language tag to "en".
        assertEquals("en", AGLanguageComposeActivity.currentLanguageTag())
    }

    @Test
    fun aboutUsShowsTheAppName() {
        val about = Robolectric.buildActivity(AGAboutActivity::class.java).setup().get()
        // The about screen shows its title and the app name.
        assertTrue(ComposeText.of(about.window.decorView).containsAll(listOf("About us", "Image Enlarger")))
    }

    @Test
    fun logoutAsksFirstThenSignsOut() {
        signIn()
        val page = openAbout()
        ComposeText.click(page.window.decorView, "Sign out")
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals("Sign out of this account?", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The dialog only asks; the user stays signed in until it is confirmed.
        assertTrue(AGV2UserUtils.isLogin())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Lets the page recompose after the sign-out, so the signed-out texts replace the account
        // entries.
        ComposeText.idle()
        assertFalse(AGV2UserUtils.isLogin())
        val text = ComposeText.of(page.window.decorView)
        assertTrue(text.contains("Please log in"))
        assertFalse(text.contains("Sign out"))
    }
}
