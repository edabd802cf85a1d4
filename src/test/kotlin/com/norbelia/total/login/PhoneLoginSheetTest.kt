package com.norbelia.total.login

import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.norbelia.stubserver.StubServer
import com.norbelia.total.activity.AGLoginActivity
import com.norbelia.total.bottomsheet.AGLoginBottomSheetDialog
import com.norbelia.total.login.LoginUi.click
import com.norbelia.total.login.LoginUi.root
import com.norbelia.total.login.LoginUi.texts
import com.norbelia.total.login.LoginUi.type
import com.norbelia.total.login.LoginUi.until
import com.norbelia.total.net.api.BaseApi
import com.norbelia.total.net.startStandIn
import com.norbelia.total.net.stopStandIn
import com.norbelia.total.utils.AGV2UserUtils
import kotlinx.coroutines.runBlocking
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** The phone login sheet, opened from the login screen's phone/e-mail button (Chinese users get the phone sheet). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "zh-rCN")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhoneLoginSheetTest {
    /**
     * open reassigns this field, so sheet() and later steps use the newest screen.
     */
    private lateinit var screen: AGLoginActivity

    @Before
    fun setUp() {
        startStandIn()
        open()
    }

    private fun open() {
        screen = Robolectric.buildActivity(AGLoginActivity::class.java).setup().get()
        until(what = "login screen") { texts(screen.window.decorView).contains("Phone or e-mail sign-in") }
        click(screen.window.decorView, "Phone or e-mail sign-in")
        until(what = "sheet") { screen.supportFragmentManager.findFragmentByTag("login") != null }
    }

    @After
    fun tearDown() = stopStandIn()

    /**
     * A function rather than a value, so each call looks up the current sheet's window again.
     */
    private fun sheet() = root(LoginUi.sheet(screen))

    /**
     * Searches the view tree depth first and returns the first EditText found, or null if there is
     * none; it is used to fill the password prompt.
     */
    private fun editText(v: android.view.View): EditText? = v as? EditText
        ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { editText(g.getChildAt(it)) } }

    private fun agree() = click(sheet(), "I have read and agree to the user agreement and the privacy policy")

    @Test
    fun passwordLoginSignsInAndClosesTheScreen() {
        assertTrue(LoginUi.sheet(screen) is AGLoginBottomSheetDialog)
        type(sheet(), 0, "13800001111")
        type(sheet(), 1, "secret1")
        agree()
        click(sheet(), "Log in")
        until(what = "signed in") { AGV2UserUtils.isLogin() && screen.isFinishing }
        assertEquals("13800001111", AGV2UserUtils.getLoginPhone())
    }

    @Test
    fun codeLoginRequestsACodeThenAsksForAPassword() {
        click(sheet(), "Code sign-in")
        type(sheet(), 0, "13800002222")
        // unticked agreement: a message, no code
        click(sheet(), "Get code")
        assertEquals("Please agree to the user agreement and the privacy policy first", LoginUi.toast())
        assertNull(StubServer.sentCodes["13800002222"])
        agree()
        // a malformed number: its message, no code
        type(sheet(), 0, "138000")
        click(sheet(), "Get code")
        assertEquals("Enter a valid phone number", LoginUi.toast())
        assertNull(StubServer.sentCodes["138000"])
        type(sheet(), 0, "13800002222")
        click(sheet(), "Get code")
        until(what = "code sent") { StubServer.sentCodes["13800002222"] == "login:sms:123456" }
        // After a code is sent, the button shows a seconds countdown such as 59s, which the
        // pattern matches as digits followed by s.
        until(what = "countdown") { texts(sheet()).any { it.matches(Regex("\\d+s")) } }
        assertTrue(texts(sheet()).contains("Code sent by SMS"))
        type(sheet(), 1, "12a3456")   // seven characters: ignored
        type(sheet(), 1, "123456")
        click(sheet(), "Log in")
        // After a code sign-in the app asks for a password in an AlertDialog, which is filled
        // through its EditText and then confirmed.
        until(what = "password prompt") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val prompt = ShadowDialog.getLatestDialog() as AlertDialog
        editText(prompt.window!!.decorView)!!.setText("newpass1")
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The screen finishes only after the password prompt has been confirmed.
        until(what = "screen closed") { screen.isFinishing }
        assertTrue(AGV2UserUtils.isLogin())
        // the password was set: signing in with it works, another is refused
        assertTrue(runBlocking { BaseApi.v2UserAPi.login("13800002222", "newpass1") }.isSuccess())
        assertFalse(runBlocking { BaseApi.v2UserAPi.login("13800002222", "wrong12") }.isSuccess())
    }

    @Test
    fun codeRepliesAfterTheSheetIsClosedAreDropped() = LoginUi.failOnCrash {
        for (account in listOf("13800004444", "late@example.com")) {
            click(sheet(), "Code sign-in")
            type(sheet(), 0, account)
            agree()
            click(sheet(), "Get code", settle = false)
            LoginUi.sheet(screen).dismissNow()
            until(what = "code sent") { StubServer.sentCodes[account] != null }
            LoginUi.settle()
            open()
        }
    }

    @Test
    fun registerWithInviteCodeThenResetThePassword() {
        click(sheet(), "Register")
        type(sheet(), 0, "13800003333")
        agree()
        click(sheet(), "Get code")
        until(what = "register code") { StubServer.sentCodes["13800003333"] == "register:sms:123456" }
        type(sheet(), 1, "123456")
        type(sheet(), 2, "regpass1")
        // The invite code field appears only after this tap, and it becomes text field 3.
        click(sheet(), "+ Invite code (optional)")
        type(sheet(), 3, "abc123")
        click(sheet(), "Register")
        until(what = "registered and signed in") { AGV2UserUtils.isLogin() && screen.isFinishing }

        // a new sheet: reset that password, then sign in with the new one
        AGV2UserUtils.logout()
        // Built separately into again, while screen still refers to the first screen, which has
        // finished.
        val again = Robolectric.buildActivity(AGLoginActivity::class.java).setup().get()
        until { texts(again.window.decorView).contains("Phone or e-mail sign-in") }
        click(again.window.decorView, "Phone or e-mail sign-in")
        until { again.supportFragmentManager.findFragmentByTag("login") != null }
        val s = { root(LoginUi.sheet(again)) }
        click(s(), "Forgot your password?")
        type(s(), 0, "13800003333")
        click(s(), "I have read and agree to the user agreement and the privacy policy")
        click(s(), "Get code")
        until(what = "reset code") { StubServer.sentCodes["13800003333"] == "reset:sms:123456" }
        type(s(), 1, "123456")
        type(s(), 2, "resetpw2")
        click(s(), "Reset password")
        // The Forgot link reappearing shows the reset has finished; Log in then uses the number
        // and new password left in the fields.
        until(what = "back to password mode") { texts(s()).contains("Forgot your password?") }
        click(s(), "Log in")
        until(what = "signed in with the new password") { AGV2UserUtils.isLogin() && again.isFinishing }
    }

    @Test
    fun qrLoginShowsTheCodeAndSignsInOnceConfirmed() {
        click(sheet(), "I have read and agree to the user agreement and the privacy policy")
        click(sheet(), "WeChat scan")
        until(what = "QR code") { texts(sheet()).contains("Save the QR code") }
        assertTrue(texts(sheet()).contains("Scan to sign in"))
        val scene = StubServer.pendingQrScenes().single()
        // scannedOnly marks the scene as scanned without confirming it, so the sheet can show the
        // intermediate state before the full confirmation.
        assertTrue(StubServer.confirmQrLogin(scene, scannedOnly = true))
        until(what = "scanned") { texts(sheet()).contains("Scanned; confirm on your phone") }
        assertTrue(StubServer.confirmQrLogin(scene))
        until(what = "QR sign-in") { AGV2UserUtils.isLogin() }
        // The QR-created account is stored with wx_ plus the scene as its login phone.
        assertEquals("wx_$scene", AGV2UserUtils.getLoginPhone())
    }

    @Test
    fun areaCodeIsPickedFromTheList() {
        assertTrue(texts(sheet()).contains("+86"))
        click(sheet(), "+86")
        until(what = "picker") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        // The click goes through the ListView so that the dialog's item listener runs as it would
        // for a tap.
        picker.listView.performItemClick(picker.listView, 5, 5L)   // United Kingdom (+44)
        // The chosen code replaces +86 on the sheet's area button.
        until(what = "+44") { texts(sheet()).contains("+44") }
    }
}
