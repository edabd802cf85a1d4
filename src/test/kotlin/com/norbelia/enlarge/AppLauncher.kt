package com.norbelia.enlarge

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.norbelia.enlarge.activity.SplashActivity
import com.norbelia.stubserver.StubServer
import com.norbelia.total.net.api.BaseApi
import com.norbelia.total.vip.ComposeText
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * Starts the app as a person would, without a device: not a *Test class, so surefire skips it.
 *   mvn -q test-compile exec:exec@run-app
 * Runs the launcher activity (SplashActivity), shows the privacy consent, taps agree, follows into
 * the next activity and through its tabs, then from a paid action's VIP prompt to the purchase
 * screen, the account page and the login screen; for each screen prints its text and writes
 * target/screenshots/NAME.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class AppLauncher {
    @Test
    fun run() {
        // the company's back end is a stand-in here (stubs/server), on a free loopback port
        BaseApi.setBaseUrl(StubServer.start())
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle()
        val consent = ShadowDialog.getLatestDialog() as AlertDialog
        shot("1-consent", consent.window!!.decorView)
        consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val next = shadowOf(splash).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val main = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
        idle()
        shot("2-studio", main.window.decorView)
        for ((index, tab) in listOf("Batch", "History").withIndex()) {
            ScreenText.click(main, tab)
            idle()
            shot("${index + 3}-${tab.lowercase()}", main.window.decorView)
        }
        // the account area as the app reaches it: a paid action's VIP prompt -> purchase -> about
        ScreenText.click(main, "Studio")
        idle()
        ScreenText.click(main) { it.startsWith("Upscale") || it.startsWith("Pro upscale") }
        idle()
        val prompt = ShadowDialog.getLatestDialog() as AlertDialog
        shot("5-vip-prompt", prompt.window!!.decorView)
        ComposeText.click(prompt.window!!.decorView, "Open VIP")
        val purchase = follow(main)
        shot("6-purchase", purchase.window.decorView)
        ComposeText.click(purchase.window.decorView, "About")
        val page = follow(purchase)
        shot("7-my-account", page.window.decorView)
        ComposeText.click(page.window.decorView, "Log in")
        val login = follow(page)
        // its sign-in ways show once the back end's parameters are in
        repeat(100) { if ("Phone or e-mail sign-in" !in ComposeText.of(login.window.decorView)) Thread.sleep(50) }
        shot("8-login", login.window.decorView)
        StubServer.stop()
    }

    /** Starts the activity that [from] asked for, as the system would. */
    private fun follow(from: Activity): Activity {
        val next = shadowOf(from).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
            .also { repeat(5) { idle() } }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    private fun shot(name: String, root: View) {
        println("== $name")
        val compose = findCompose(root)
        if (compose != null) {
            ScreenText.layOut(compose.view)
            compose.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
                .forEach { node -> node.config.getOrNull(SemanticsProperties.Text)?.let { println("  ${it.joinToString()}") } }
        } else {
            dumpViews(root)
        }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/screenshots/$name.png").apply { parentFile.mkdirs() }
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen ${bitmap.width}x${bitmap.height} -> $png")
    }

    private fun findCompose(v: View): ViewRootForTest? =
        v as? ViewRootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findCompose(g.getChildAt(it)) } }

    private fun dumpViews(v: View) {
        if (v is TextView && v.text.isNotEmpty()) println("  ${v.text}")
        if (v is ViewGroup) (0 until v.childCount).forEach { dumpViews(v.getChildAt(it)) }
    }

}
