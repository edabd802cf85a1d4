/*
 * Drives AGScanActivity under Robolectric with native graphics, so bitmaps hold real pixels. The
 * activity is opened through AGScanUtils.startScan from a host FragmentActivity and is fed album
 * images: PNGs written to a temporary folder, delivered as picker results in place of camera
 * frames. Each test starts the local stub server, and tearDown signs out and stops it. Helpers
 * read the scanner's private isHandlingResult flag by reflection, find the result bottom sheet
 * among the fragments, and take Robolectric's latest dialog that is still showing. The tests cover
 * decoding, the VIP gate for ordinary codes, back-end confirmation of the app's own auth codes,
 * the sign-in rule for tickets, camera refusal, the torch and the account QR dialog.
 */
package com.norbelia.total.scan

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.norbelia.stubserver.StubServer
import com.norbelia.total.R
import com.norbelia.total.activity.AGScanActivity
import com.norbelia.total.bean.AGV2UserInfo
import com.norbelia.total.bottomsheet.AGLoginBottomSheetDialog
import com.norbelia.total.bottomsheet.LoginMode
import com.norbelia.total.net.api.BaseApi
import com.norbelia.total.net.awaitMain
import com.norbelia.total.net.startStandIn
import com.norbelia.total.net.stopStandIn
import com.norbelia.total.scan.dialog.AGScanResultBottomSheetDialog
import com.norbelia.total.utils.AGQRCodeDecoder
import com.norbelia.total.utils.AGScanUtils
import com.norbelia.total.utils.AGV2UserUtils
import com.norbelia.total.view.AGScanBoxView
import com.journeyapps.barcodescanner.CaptureManager
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.kongzue.dialogx.interfaces.BaseDialog
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The scanner, opened as the app opens it (AGScanUtils.startScan), with album images made here. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AGScanActivityTest {
    /**
     * Each test gets a fresh directory for its images, removed after the test.
     */
    @get:Rule
    val tmp = TemporaryFolder()

    @Before
    fun setUp() {
        startStandIn()
    }

    @After
    fun tearDown() {
        // Signs out, so that a VIP or account set by one test never reaches the next.
        AGV2UserUtils.loginParams = null
        stopStandIn()
    }

    private fun string(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    private fun openScanner(): AGScanActivity {
        // startScan only records the intent it starts on the host. Robolectric does not launch it,
        // so the next steps do that by hand.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AGScanUtils.startScan(host)
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(AGScanActivity::class.java.name, intent.component!!.className)
        // The scanner is built from the recorded intent, so whatever startScan put in it reaches
        // the activity.
        return Robolectric.buildActivity(AGScanActivity::class.java, intent).setup().get()
    }

    /** Taps "Album" and hands [file] back as the picked image. */
    private fun pickFromAlbum(activity: AGScanActivity, file: File) {
        activity.findViewById<View>(R.id.ll_scan_album)!!.performClick()
        // Clicking "Album" must have started an activity for a result. Without that request there
        // is nothing to answer.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertNotNull("the album picker opens", request)
        // Delivers RESULT_OK with the file's Uri as data, as a picker would.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    private fun signIn(account: String) = runBlocking {
        AGV2UserUtils.loginParams = BaseApi.v2UserAPi.login(account, "secret").data
    }

    /**
     * Returns null while no result sheet is attached to the activity.
     */
    private fun resultSheet(activity: FragmentActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<AGScanResultBottomSheetDialog>().firstOrNull()

    private fun box(activity: Activity) = activity.findViewById<AGScanBoxView>(R.id.scan_box_view)!!

    /** The scanner takes camera results again (its private "handling a result" flag is down). */
    private fun isScanning(activity: AGScanActivity) =
        !(AGScanActivity::class.java.getDeclaredField("isHandlingResult").apply { isAccessible = true }.get(activity) as Boolean)

    /**
     * The latest dialog may already be dismissed, so it counts only while it is still showing.
     */
    private fun showingDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    @Test
    fun albumImageWithQrCodeIsDecoded() {
        val png = writeQrPng(tmp.newFile("code.png"), "Hello from the album 123")
        // decodeFromUri returns a Result: success with the decoded text, or a failure when the
        // image holds no code, as checked two lines below.
        val result = runBlocking { AGQRCodeDecoder.decodeFromUri(RuntimeEnvironment.getApplication(), Uri.fromFile(png)) }
        assertEquals("Hello from the album 123", result.getOrThrow())
        val none = runBlocking { AGQRCodeDecoder.decodeFromUri(RuntimeEnvironment.getApplication(), Uri.fromFile(writeBlankPng(tmp.newFile("blank.png")))) }
        assertTrue(none.isFailure)
    }

    @Test
    fun imageWithoutCodeShowsItsMessage() {
        val activity = openScanner()
        pickFromAlbum(activity, writeBlankPng(tmp.newFile("blank.png")))
        // the wait dialog shows while the image is read, and closes with the answer
        assertEquals(string(R.string.ag_scan_decoding_image), WaitDialog.getMessage()?.toString())
        assertTrue(WaitDialog.getInstance()?.isShow == true)
        // The toast marks the end of decoding. By then the wait dialog is closed and neither a
        // result sheet nor finish() has followed.
        awaitMain { ShadowToast.getTextOfLatestToast() == string(R.string.ag_scan_no_qrcode_found) }
        assertFalse(WaitDialog.getInstance()?.isShow == true)
        assertNull(resultSheet(activity))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun otherCodesPassTheVipGate() {
        val activity = openScanner()
        val png = writeQrPng(tmp.newFile("url.png"), "https://example.com/page")

        // not VIP: the VIP popup, titled with the scanner's subject, comes instead of the result
        pickFromAlbum(activity, png)
        // An ordinary URL from a signed-out user runs into the VIP gate, an AlertDialog titled
        // with the scanner's subject.
        awaitMain { showingDialog() is AlertDialog }
        val gate = showingDialog() as AlertDialog
        assertEquals(
            string(R.string.ag_scan_vip_feature_subject),
            gate.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString(),
        )
        assertNull(resultSheet(activity))
        // While the gate is open, the scanner counts as handling a result and ignores new codes.
        assertFalse(isScanning(activity))
        // closing the popup lets the scanner scan on
        gate.cancel()
        awaitMain { !gate.isShowing }
        assertTrue(isScanning(activity))
        assertNull(resultSheet(activity))

        // a VIP (set here) sees the result sheet with the code's text
        AGV2UserUtils.loginParams = AGV2UserInfo(isVip = true, token = "test", phone = "13800000001")
        // The same image again, now with a VIP user set locally and no call to the back end.
        pickFromAlbum(activity, png)
        awaitMain { resultSheet(activity)?.dialog?.isShowing == true }
        val sheet = resultSheet(activity)!!.dialog!!
        // A URL gets the URL title, and its text is shown unchanged. An "open" button must also be
        // present.
        assertEquals(string(R.string.ag_scan_result_url), sheet.findViewById<TextView>(R.id.ag_scan_result_title)!!.text.toString())
        assertEquals("https://example.com/page", sheet.findViewById<TextView>(R.id.ag_scan_result_content)!!.text.toString())
        assertNotNull(sheet.findViewById<View>(R.id.ag_scan_result_open)!!)
        // closing it resumes scanning (checked at once: Robolectric cuts endless animations short)
        sheet.findViewById<View>(R.id.ag_scan_result_close)!!.performClick()
        // Checked right after the click and before any idling, while the animation restarted by
        // closing the sheet is still running.
        assertTrue(box(activity).isScanAnimationRunning)
        awaitMain { resultSheet(activity) == null }
        assertTrue(isScanning(activity))
    }

    @Test
    fun accountAuthCodeIsConfirmedAndReturned() {
        // Auth codes are confirmed on the back end as the signed-in account, so an account is
        // needed first.
        signIn("13800000002")
        val activity = openScanner()
        pickFromAlbum(activity, writeQrPng(tmp.newFile("auth.png"), "norbelia://auth?code=PC-4711"))
        awaitMain { showingDialog() is AlertDialog }
        // no VIP gate for the app's own codes: the confirmation comes straight away
        val confirm = showingDialog() as AlertDialog
        // Confirming sends the code to the server. The activity then finishes with a result.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitMain { activity.isFinishing }
        // The stub server records each confirmation as account:type:code. Exactly one must arrive,
        // for this account and code.
        assertEquals(listOf("13800000002:account_auth:PC-4711"), StubServer.scanConfirmations.toList())
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val data = shadowOf(activity).resultIntent
        // The result carries the raw content, the format name, and a flag that the auth step is
        // done.
        assertEquals("norbelia://auth?code=PC-4711", data.getStringExtra("SCAN_RESULT"))
        assertEquals("QR_CODE", data.getStringExtra("SCAN_RESULT_FORMAT"))
        assertTrue(data.getBooleanExtra("ag_auth_completed", false))
    }

    @Test
    fun cloudTicketNeedsASignedInUser() {
        val activity = openScanner()
        // A ticket code with nobody signed in.
        pickFromAlbum(activity, writeQrPng(tmp.newFile("ticket.png"), "norbelia://ticket?code=T-1"))
        awaitMain { ShadowToast.getTextOfLatestToast() == string(R.string.ag_scan_login_first) }
        // The scanner takes new codes again, stays open, and nothing is sent to the server.
        assertTrue(isScanning(activity))
        assertFalse(activity.isFinishing)
        assertTrue(StubServer.scanConfirmations.isEmpty())
    }

    @Test
    fun refusedCameraOffersSettingsOrTheAlbum() {
        val activity = openScanner()
        // Simulates the answer to the scanner's own camera permission request, with the camera
        // denied.
        activity.onRequestPermissionsResult(
            CaptureManager.getCameraPermissionReqCode(),
            arrayOf(Manifest.permission.CAMERA),
            intArrayOf(PackageManager.PERMISSION_DENIED),
        )
        // Exactly one MessageDialog must be running. Its cancel button offers the album instead.
        val dialog = BaseDialog.getRunningDialogList().filterIsInstance<MessageDialog>().single()
        assertEquals(string(R.string.ag_scan_camera_permission_title), dialog.title.toString())
        assertEquals(string(R.string.ag_scan_use_album), dialog.cancelButton.toString())
        // Calling the OK listener directly opens the app's details page in system settings.
        dialog.okButtonClickListener.onClick(dialog, null)
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun torchToggleChangesItsLabel() {
        val activity = openScanner()
        val label = activity.findViewById<TextView>(R.id.tv_torch_text)!!
        assertEquals(string(R.string.ag_scan_torch_turn_on), label.text.toString())
        // The whole row and the icon alone both toggle the torch, and the label follows each
        // change.
        activity.findViewById<View>(R.id.ll_torch_toggle)!!.performClick()
        assertEquals(string(R.string.ag_scan_torch_turn_off), label.text.toString())
        activity.findViewById<View>(R.id.iv_torch_icon)!!.performClick()
        assertEquals(string(R.string.ag_scan_torch_turn_on), label.text.toString())
    }

    @Test
    fun myQrCodeShowsTheAccountCodeOrTheQrLogin() {
        // Signed in, "My QR code" shows a dialog whose image encodes the account's user link.
        signIn("13800000003")
        val activity = openScanner()
        activity.findViewById<View>(R.id.ll_my_qr_code)!!.performClick()
        awaitMain { showingDialog() is AlertDialog }
        val image = showingDialog()!!.findViewById<ImageView>(R.id.ag_account_qrcode_image)!!
        val bitmap = (image.drawable as BitmapDrawable).bitmap
        // Decoding the bitmap back proves what the image really encodes, not just that an image is
        // shown.
        assertEquals("norbelia://user?account=13800000003", AGQRCodeDecoder.decodeBitmap(bitmap))
        showingDialog()!!.dismiss()

        // signed out: the login sheet opens on its QR login (the looper is not idled from here on:
        // the sheet's endless loading animation would keep it busy)
        AGV2UserUtils.loginParams = null
        activity.findViewById<View>(R.id.ll_my_qr_code)!!.performClick()
        // Fragment transactions are normally run by the looper, which is not idled here, so they
        // are forced directly.
        activity.supportFragmentManager.executePendingTransactions()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<AGLoginBottomSheetDialog>().single()
        // The login sheet must open on its QR mode.
        assertEquals(LoginMode.QR_CODE, sheet.initialLoginMode)
    }
}
