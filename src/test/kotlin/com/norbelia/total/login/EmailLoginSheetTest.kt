package com.norbelia.total.login

import com.norbelia.stubserver.StubServer
import com.norbelia.total.activity.AGLoginActivity
import com.norbelia.total.bottomsheet.AGLoginEmailBottomSheetDialog
import com.norbelia.total.login.LoginUi.click
import com.norbelia.total.login.LoginUi.root
import com.norbelia.total.login.LoginUi.texts
import com.norbelia.total.login.LoginUi.type
import com.norbelia.total.login.LoginUi.until
import com.norbelia.total.net.startStandIn
import com.norbelia.total.net.stopStandIn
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
import org.robolectric.annotation.GraphicsMode

/** The e-mail login sheet, opened from the login screen's phone/e-mail button (non-Chinese users). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EmailLoginSheetTest {
    @Before
    fun setUp() {
        startStandIn()
    }

    @After
    fun tearDown() = stopStandIn()

    private fun openSheet(): AGLoginActivity {
        val screen = Robolectric.buildActivity(AGLoginActivity::class.java).setup().get()
        // The Compose content may not be ready right after setup, so the button's label is awaited
        // before it is tapped.
        until(what = "login screen") { texts(screen.window.decorView).contains("Phone or e-mail sign-in") }
        click(screen.window.decorView, "Phone or e-mail sign-in")
        until(what = "sheet") { screen.supportFragmentManager.findFragmentByTag("login") != null }
        assertTrue(LoginUi.sheet(screen) is AGLoginEmailBottomSheetDialog)
        return screen
    }

    @Test
    fun registerThenARefusedLoginThenResetAndLogin() {
        var screen = openSheet()
        // This is a lambda rather than a value, so the sheet's window is looked up on each use and
        // still reaches the new sheet after the screen is replaced.
        var s = { root(LoginUi.sheet(screen)) }
        click(s(), "Register")
        // Field indexes count the text-input nodes in order: in register mode, 0 is the address, 1
        // the code and 2 the password.
        type(s(), 0, "user@example.com")
        // no agreement yet: a message, no code
        click(s(), "Send")
        assertEquals("Please agree to the user agreement and the privacy policy first", LoginUi.toast())
        assertNull(StubServer.sentCodes["user@example.com"])
        click(s(), "I have read and agree to the user agreement and the privacy policy")
        // a malformed address: its message, no code
        type(s(), 0, "user@example")
        click(s(), "Send")
        assertEquals("Enter a valid e-mail address", LoginUi.toast())
        assertNull(StubServer.sentCodes["user@example"])
        type(s(), 0, "user@example.com")
        LoginUi.idle(1000)
        click(s(), "Send")
        until(what = "code") { StubServer.sentCodes["user@example.com"] == "register:email:123456" }
        type(s(), 1, "123456")
        type(s(), 2, "mailpw1")
        click(s(), "Register")
        // Success requires both a signed-in user and the login screen finishing.
        until(what = "registered and signed in") { AGV2UserUtils.isLogin() && screen.isFinishing }
        assertEquals("user@example.com", AGV2UserUtils.getLoginEmail())

        // a wrong password is refused with the back end's message
        AGV2UserUtils.logout()
        // After logout a new screen and sheet are opened, and s is rebound so later calls read the
        // new sheet.
        screen = openSheet()
        s = { root(LoginUi.sheet(screen)) }
        type(s(), 0, "user@example.com")
        type(s(), 1, "wrongpw1")
        click(s(), "I have read and agree to the user agreement and the privacy policy")
        click(s(), "Log in")
        until(what = "refusal") { LoginUi.toast() == "Wrong account or password" }
        assertFalse(AGV2UserUtils.isLogin())

        // forgot password: a code to the e-mail, a new password, then sign in with it
        click(s(), "Forgot your password?")
        click(s(), "Send")
        until(what = "reset code") { StubServer.sentCodes["user@example.com"] == "reset:email:123456" }
        type(s(), 1, "123456")
        type(s(), 2, "mailpw2")
        click(s(), "Reset password")
        // The Forgot link reappearing shows the sheet is back in password mode; no retyping
        // follows, so Log in relies on the address and new password kept in the fields.
        until(what = "back to sign-in") { texts(s()).contains("Forgot your password?") }
        click(s(), "Log in")
        until(what = "signed in") { AGV2UserUtils.isLogin() && screen.isFinishing }
    }

    @Test
    fun aSignInAnsweredAfterTheSheetIsClosedIsDropped() = LoginUi.failOnCrash {
        val screen = openSheet()
        val s = { root(LoginUi.sheet(screen)) }
        type(s(), 0, "late@example.com")
        type(s(), 1, "mailpw1")
        click(s(), "I have read and agree to the user agreement and the privacy policy")
        // With settle false, the request stays in flight and its answer is not yet taken, so the
        // sheet is dismissed before the answer arrives.
        click(s(), "Log in", settle = false)
        LoginUi.sheet(screen).dismissNow()
        // The sign-in still completes from the back end's answer; settle then runs the looper a
        // second longer so any leftover update aimed at the closed sheet would run inside
        // failOnCrash.
        until(what = "signed in") { AGV2UserUtils.getLoginEmail() == "late@example.com" }
        LoginUi.settle()
    }
}
