package com.norbelia.total.account

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.allViews
import coil.Coil
import com.norbelia.enlarge.ScreenText
import com.norbelia.stubserver.StubServer
import com.norbelia.total.activity.AGPersonalInformationActivity
import com.norbelia.total.net.api.BaseApi
import com.norbelia.total.net.awaitMain
import com.norbelia.total.net.startStandIn
import com.norbelia.total.net.stopStandIn
import com.norbelia.total.utils.AGSettingPageUtils
import com.norbelia.total.utils.AGV2UserUtils
import com.yalantis.ucrop.UCropActivity
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** The personal information screen: a picked image becomes the signed-in user's avatar. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PersonalInformationTest {
    /**
     * Kept so tearDown can pause, stop and destroy the activity; if a test fails before building
     * it, the value stays null and the safe calls skip that teardown.
     */
    private var screen: ActivityController<AGPersonalInformationActivity>? = null

    @Before
    fun setUp() {
        startStandIn()
        AGV2UserUtils.loginParams = runBlocking { BaseApi.v2UserAPi.login("13800005678", "secret").data }
    }

    @After
    fun tearDown() {
        screen?.pause()?.stop()?.destroy()
        AGV2UserUtils.logout()
        Coil.reset() // its loader holds this test's application
        stopStandIn()
    }

    /** The screen drawn; the colour at the middle of the avatar. */
    private fun avatarColour(activity: Activity): Int {
        val decor = activity.window.decorView
        // Lays the decor view out so it has a size; Bitmap.createBitmap below throws on a zero
        // width or height.
        ScreenText.layOut(decor)
        // The Compose host is found among the decor's descendant views by its ViewRootForTest
        // interface; first() throws if the screen holds none.
        val compose = (decor as ViewGroup).allViews.filterIsInstance<ViewRootForTest>().first()
        // Unmerged semantics are searched so that the node carrying the Avatar description is
        // matched itself rather than folded into a parent.
        val box = compose.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Avatar") == true }.boundsInWindow
        val shot = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(shot))
        // Only the centre pixel is read: for example, a 100 x 100 box at (20, 20) is sampled at
        // (70, 70).
        return shot.getPixel(box.center.x.toInt(), box.center.y.toInt())
    }

    /**
     * Loose thresholds let green survive JPEG and scaling: pure green (0, 255, 0) and a softened
     * (10, 240, 15) both pass, while the red and blue bands fail.
     */
    private fun green(c: Int) = Color.green(c) > 200 && Color.red(c) < 60 && Color.blue(c) < 60

    @Test
    fun pickedImageIsCroppedUploadedAndShown() {
        // as the account page's user card opens it
        val app = RuntimeEnvironment.getApplication()
        // Robolectric records the intent this helper starts instead of launching it, and the
        // activity is built from that intent so it gets the extras the app sends.
        AGSettingPageUtils.openPersonInformation(app)
        screen = Robolectric.buildActivity(AGPersonalInformationActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val activity = screen!!.get()
        // The expected texts show the user name built from the phone's last four digits and the
        // phone with its middle digits masked.
        assertTrue(ScreenText.of(activity).containsAll(listOf("Personal information", "User 5678", "138****5678")))
        // The avatar must not be green beforehand, so the green check at the end shows that the
        // new image replaced it.
        assertTrue(!green(avatarColour(activity)))

        // a 1600 x 1000 image: red and blue bands on the sides, the centred 1000 x 1000 square green
        val picked = File(activity.filesDir, "picked.png")
        val source = Bitmap.createBitmap(1600, 1000, Bitmap.Config.ARGB_8888)
        // The source bitmap is filled green, then clipped to x 0..300 and painted red, which
        // leaves x 300..1300 green.
        Canvas(source).apply { drawColor(Color.GREEN); clipRect(0, 0, 300, 1000); drawColor(Color.RED) }
        // A fresh Canvas is used because the first canvas's clip would confine this fill to the
        // red band.
        Canvas(source).apply { clipRect(1300, 0, 1600, 1000); drawColor(Color.BLUE) }
        picked.outputStream().use { source.compress(Bitmap.CompressFormat.PNG, 100, it) }

        ScreenText.click(activity, "Avatar")
        val shadow = shadowOf(activity)
        // Clicking the avatar starts a picker for a result; no picker runs here, so the test
        // answers with a file URI itself.
        val pick = shadow.nextStartedActivityForResult.intent
        shadow.receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))

        // the copy is handed to the cropper, which makes it square and at most 800 px
        awaitMain { shadow.peekNextStartedActivityForResult()?.intent?.component?.className == UCropActivity::class.java.name }
        // The cropper is built as a real UCropActivity from the app's own intent.
        val cropIntent = shadow.nextStartedActivityForResult.intent
        val crop = Robolectric.buildActivity(UCropActivity::class.java, cropIntent).create().get()
        // Whatever result code and intent the cropper set are read from its shadow and delivered
        // back to the personal information activity as the crop's outcome.
        shadowOf(crop).apply { shadow.receiveResult(cropIntent, resultCode, resultIntent) }

        // uploaded to the stand-in, set as the avatar
        awaitMain { AGV2UserUtils.loginParams?.avatar.orEmpty().isNotEmpty() }
        // The storage key is the part of the avatar URL after /files/; for example, a URL ending
        // in /files/image/avatar_user/x.jpg gives image/avatar_user/x.jpg.
        val key = AGV2UserUtils.loginParams!!.avatar.substringAfter("/files/")
        assertTrue(key, key.startsWith("image/avatar_user/") && key.endsWith(".jpg"))
        val stored = BitmapFactory.decodeFile(StubServer.storedFile(key).path)
        assertEquals(800, stored.width)
        assertEquals(800, stored.height)
        // The 1600 x 1000 source became 800 x 800 with green corners and a green middle, so the
        // crop kept the centred square and dropped both side bands.
        assertTrue(listOf(stored.getPixel(2, 2), stored.getPixel(797, 797), stored.getPixel(400, 400)).all(::green))
        // The Saved toast is awaited on its own, since it may come after the avatar value is set.
        awaitMain { ShadowToast.getTextOfLatestToast() == "Saved" }

        // the new avatar shows
        awaitMain { green(avatarColour(activity)) }
        // the copied source and the crop are gone from the cache
        assertTrue(activity.cacheDir.listFiles { f -> f.name.startsWith("avatar_") }.isNullOrEmpty())
    }
}
