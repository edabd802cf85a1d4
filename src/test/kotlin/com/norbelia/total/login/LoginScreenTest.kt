/*
 * Opens the full login screen the way the app does, from MainActivity through
 * AGLoginMigrationHelper.login, and checks what the caller's two callbacks receive. setUp stores
 * privacy consent in the anguo_privacy preferences before the main screen is built. openScreen
 * takes the intent the helper started, checks that it targets AGLoginActivity and builds the
 * screen from it. The fields user and failed capture the success and failure callbacks. tearDown
 * clears the test environment flag so that a test which enables the test account does not affect
 * the next one.
 */
package com.norbelia.total.login

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.norbelia.enlarge.activity.MainActivity
import com.norbelia.total.activity.AGLoginActivity
import com.norbelia.total.bean.AGV2UserInfo
import com.norbelia.total.bean.LoginFailedStatus
import com.norbelia.total.bottomsheet.AGLoginBottomSheetDialog
import com.norbelia.total.login.LoginUi.click
import com.norbelia.total.login.LoginUi.texts
import com.norbelia.total.login.LoginUi.until
import com.norbelia.total.net.startStandIn
import com.norbelia.total.net.stopStandIn
import com.norbelia.total.utils.AGLoginMigrationHelper
import com.norbelia.total.utils.AGLoginTestHelper
import com.norbelia.total.utils.AGV2UserUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** The full login screen, opened from the app's main screen through the login entry points. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LoginScreenTest {
    private lateinit var main: MainActivity
    private var user: AGV2UserInfo? = null
    /**
     * Set only by the failure callback; it stays null while no failure reaches the caller.
     */
    private var failed: LoginFailedStatus? = null

    @Before
    fun setUp() {
        startStandIn()
        RuntimeEnvironment.getApplication().getSharedPreferences("anguo_privacy", Context.MODE_PRIVATE)
            .edit().putBoolean("agree_privacy_policy", true).commit()
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        AGLoginTestHelper.setTestEnvironment(null)
        stopStandIn()
    }

    private fun openScreen(): ActivityController<AGLoginActivity> {
        AGLoginMigrationHelper.login(main, { user = it }, { failed = it })
        // Robolectric records the activity the helper started instead of launching it, and the
        // next line checks that it is the login screen.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(AGLoginActivity::class.java.name, intent.component!!.className)
        val controller = Robolectric.buildActivity(AGLoginActivity::class.java, intent).setup()
        until(what = "login screen") { texts(controller.get().window.decorView).contains("Phone or e-mail sign-in") }
        return controller
    }

    @Test
    fun testLoginSignsInAndAnswersTheCaller() {
        // With the test environment on, the screen offers a Test account button; the other test
        // leaves the flag unset and checks that the button is absent.
        AGLoginTestHelper.setTestEnvironment(true)
        val screen = openScreen().get()
        click(screen.window.decorView, "Test account")
        until(what = "test sign-in") { user != null && screen.isFinishing }
        // The test account signs in as 13800000000, and the success callback receives that user.
        assertEquals("13800000000", user!!.phone)
        assertTrue(AGV2UserUtils.isLogin())
        assertNull(failed)
    }

    @Test
    fun otherRoutesAskForConsentThenTakeTheirFallbacks() {
        val controller = openScreen()
        val screen = controller.get()
        val view = screen.window.decorView
        assertFalse(texts(view).contains("Test account"))
        // QQ: consent first, then QQ's stand-in says it is not installed
        click(view, "QQ")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        until(what = "QQ message") { LoginUi.toast() == "QQ is not installed on this device" }
        // WeChat (consent given now): not installed, so the WeChat QR login opens
        click(view, "WeChat sign-in")
        until(what = "QR sheet") { screen.supportFragmentManager.findFragmentByTag("login") is AGLoginBottomSheetDialog }
        assertEquals("WeChat is not installed; sign in by scanning the QR code instead", LoginUi.toast())
        // closing the screen without signing in answers the caller
        screen.finish()
        controller.pause().stop().destroy()
        // Finishing and destroying the screen without a sign-in reports CANCELLED to the failure
        // callback.
        assertEquals(LoginFailedStatus.CANCELLED, failed)
        assertNull(user)
        assertFalse(AGV2UserUtils.isLogin())
    }
}
