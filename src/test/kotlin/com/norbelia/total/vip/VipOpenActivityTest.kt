/*
 * Opens VipOpenActivity with Robolectric on a tall w411dp-h1600dp-xhdpi screen and drives its
 * Compose UI through ComposeText: tier prices, the terms check before paying, QR checkout, youth
 * mode, the signed-out and permanent-VIP views, and the side links. open() builds the activity and
 * waits for a tier label. Private Compose states are read by reflection through state(), and the
 * QR bitmap is decoded with ZXing so it can be compared with the order it shows. tearDown resets
 * the login, AnGuoParams and the youth-mode flag in MMKV, which are the shared state these tests
 * change.
 */
package com.norbelia.total.vip

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.MutableState
import androidx.compose.ui.state.ToggleableState
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.norbelia.total.activity.AGInviteActivity
import com.norbelia.total.activity.VipOpenActivity
import com.norbelia.total.activity.YouthModActivity
import com.norbelia.total.activity.integral.ExchangeVipActivity
import com.norbelia.total.bean.AGV2UserInfo
import com.norbelia.total.bean.CourseSkuCodeDetail
import com.norbelia.total.net.api.BaseApi
import com.norbelia.total.net.awaitMain
import com.norbelia.total.net.startStandIn
import com.norbelia.total.net.stopStandIn
import com.norbelia.total.utils.AGV2UserUtils
import com.norbelia.total.utils.AGVipUtils
import com.norbelia.total.utils.AGWebPageUtils
import com.norbelia.total.utils.AnGuoParams
import com.tencent.mmkv.MMKV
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The VIP purchase screen against the back end's stand-in: orders are made, never paid. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h1600dp-xhdpi")
class VipOpenActivityTest {
    private lateinit var controller: ActivityController<VipOpenActivity>
    /**
     * This reads through the controller each time because controller is only assigned in open(),
     * after setUp.
     */
    private val activity: VipOpenActivity get() = controller.get()
    private val root: View get() = activity.window.decorView

    @Before
    fun setUp() {
        startStandIn()
    }

    @After
    fun tearDown() {
        AGV2UserUtils.loginParams = null
        AnGuoParams.setParams(null)
        // The flag lives in the default MMKV store, so it is set back to false for the tests that
        // follow.
        MMKV.defaultMMKV().encode(YouthModActivity.KEY_YOUTH_MODE, false)
        stopStandIn()
    }

    private fun signIn() = runBlocking {
        AGV2UserUtils.loginParams = BaseApi.v2UserAPi.login("13800001234", "secret").data
    }

    private fun open() {
        // setup() takes the activity through create, start, resume and visible, so its Compose
        // content gets built.
        controller = Robolectric.buildActivity(VipOpenActivity::class.java).setup()
        // Either label is accepted: buyers see the tier "Permanent", and the permanent-VIP test
        // sees "Permanent VIP" instead.
        awaitMain { ComposeText.of(root).contains("Permanent") || ComposeText.of(root).contains("Permanent VIP") }
    }

    /**
     * Reads a private field by name through reflection. A renamed field throws
     * NoSuchFieldException, and the unchecked cast only fails where the value is used as T.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> state(name: String): MutableState<T> =
        VipOpenActivity::class.java.getDeclaredField(name).apply { isAccessible = true }.get(activity) as MutableState<T>

    private fun latestAlert(): AlertDialog? = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }

    private fun decode(bitmap: Bitmap): String {
        val pixels = IntArray(bitmap.width * bitmap.height)
        // Copies the ARGB pixels row by row into one array of width × height ints, as
        // RGBLuminanceSource takes them; a 200 × 200 bitmap gives 40,000 ints.
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        // MultiFormatReader throws NotFoundException when it finds no code, so a blank or broken
        // bitmap fails the test here.
        return MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source))).text
    }

    @Test
    fun showsTheFourTiersWithTheBackEndsPrices() {
        signIn()
        open()
        val text = ComposeText.of(root)
        assertTrue(text.toString(), text.containsAll(listOf("Permanent", "12 months", "3 months", "1 month", "￥198.00", "￥18.00")))
        assertTrue(text.contains("Pay ￥198.00"))
        // Selecting the 1 month tier changes the pay button from the default ￥198.00 to ￥18.00.
        ComposeText.click(root, "1 month")
        assertTrue(ComposeText.of(root).contains("Pay ￥18.00"))
    }

    @Test
    fun checkoutWaitsForTheTermsThenMakesAnOrderThatStaysUnpaid() {
        signIn()
        open()
        assertEquals(ToggleableState.Off, ComposeText.checkbox(root))
        // Paying with the terms box unticked opens the terms alert and makes no order yet, hence
        // no toast.
        ComposeText.click(root, "Pay ￥198.00")
        val terms = latestAlert()!!
        assertEquals("VIP service terms", terms.findViewById<android.widget.TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        assertNull(ShadowToast.getTextOfLatestToast())

        // Accepting the terms ticks the box and goes on to the order. Payment cannot finish in the
        // test, so the expected toast starts with "Payment failed" and the user stays not VIP.
        terms.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitMain { ShadowToast.getTextOfLatestToast()?.startsWith("Payment failed") == true }
        assertEquals(ToggleableState.On, ComposeText.checkbox(root))
        awaitMain { ComposeText.of(root).contains("Pay ￥198.00") }
        assertFalse(AGVipUtils.isVip())
    }

    @Test
    fun qrModeDrawsTheOrderCodeAndPayingLeavesTheUserNotVip() {
        signIn()
        open()
        // Consent is ticked first, so choosing QR code is expected to go straight to an order and
        // its bitmap.
        ComposeText.toggleCheckbox(root)
        assertEquals(ToggleableState.On, ComposeText.checkbox(root))
        ComposeText.click(root, "QR code")
        awaitMain { state<Bitmap?>("qrBitmapState").value != null }
        val detail = state<CourseSkuCodeDetail?>("qrCodeDetailState").value!!
        assertTrue(detail.courseSkuCode, detail.courseSkuCode.startsWith("standin-order-"))
        // The decoded text equals the order's courseSkuCode, which shows that the drawn code
        // carries this order.
        assertEquals(detail.courseSkuCode, decode(state<Bitmap?>("qrBitmapState").value!!))
        assertTrue(ComposeText.of(root).contains("Scan with Alipay to pay"))

        ComposeText.click(root, "WeChat")
        // Switching the payment method makes a new order: the detail object changes identity
        // (!==), and a new bitmap is awaited.
        awaitMain { state<CourseSkuCodeDetail?>("qrCodeDetailState").value !== detail && state<Bitmap?>("qrBitmapState").value != null }
        assertTrue(ComposeText.of(root).contains("Scan with WeChat to pay"))
        // refresh: a new order and code, still WeChat in QR mode
        val shown = state<CourseSkuCodeDetail?>("qrCodeDetailState").value
        ComposeText.click(root, "Refresh")
        awaitMain { state<CourseSkuCodeDetail?>("qrCodeDetailState").value !== shown && state<Bitmap?>("qrBitmapState").value != null }
        assertTrue(ComposeText.of(root).contains("Scan with WeChat to pay"))
        // back from the payment app: a new order and code for the shown selection
        controller.pause().resume()
        // After pause and resume, as on returning from the payment app, a fresh code is awaited,
        // and still nothing makes the user VIP.
        awaitMain { state<Bitmap?>("qrBitmapState").value != null }
        assertFalse(AGVipUtils.isVip() || AGVipUtils.isPermanentVip())
    }

    @Test
    fun permanentVipSeesNoPurchaseControls() {
        // set by test code only: no back-end answer makes anyone VIP
        AGV2UserUtils.loginParams = AGV2UserInfo(isVip = true, isPermanentVIP = true, nickname = "Keeper")
        open()
        val text = ComposeText.of(root)
        assertTrue(text.contains("Permanent VIP"))
        // No button text may start with a pay or renew price.
        assertFalse(text.any { it.startsWith("Pay ￥") || it.startsWith("Renew ￥") })
        assertFalse(text.contains("QR code"))
    }

    @Test
    fun signedOutCheckoutAsksForALogin() {
        open()
        ComposeText.click(root, "Pay ￥198.00")
        assertEquals("com.norbelia.total.activity.AGLoginActivity", shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun youthModeBlocksThePurchase() {
        signIn()
        MMKV.defaultMMKV().encode(YouthModActivity.KEY_YOUTH_MODE, true)
        open()
        ComposeText.toggleCheckbox(root)
        ComposeText.click(root, "Pay ￥198.00")
        // With youth mode on, paying starts YouthModActivity and shows no toast, so no order was
        // tried.
        assertEquals(YouthModActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertNull(ShadowToast.getTextOfLatestToast())
        // the QR mode makes no order either; coming back asks for none
        ComposeText.click(root, "QR code")
        assertEquals(YouthModActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        controller.pause().resume()
        ComposeText.idle()
        // nextStartedActivity removes each intent it returns, so null here means the resume
        // started nothing new.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertNull(state<CourseSkuCodeDetail?>("qrCodeDetailState").value)
        assertTrue(ComposeText.of(root).contains("Pay ￥198.00"))
    }

    @Test
    fun sideLinksOpenTermsInviteAndPointsExchange() {
        signIn()
        open()
        ComposeText.click(root, "I have read and agree to the VIP service terms")
        val terms = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, terms.action)
        // The terms link opens an ACTION_VIEW intent on the URL from
        // AGWebPageUtils.getVipTermsUrl.
        assertEquals(AGWebPageUtils.getVipTermsUrl(), terms.dataString)
        ComposeText.click(root, "Invite friends to get VIP")
        assertEquals(AGInviteActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        ComposeText.click(root, "Exchange points for VIP")
        assertEquals(ExchangeVipActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
