/*
 * Checks the consent gate at launch. SplashActivity shows an AlertDialog and starts nothing until
 * it is answered. The positive button stores consent, starts MainActivity and finishes the splash;
 * the started intent then builds a MainActivity showing the Studio, Batch and History labels. The
 * negative button finishes the splash without starting anything or storing the preference key.
 */
package com.norbelia.enlarge

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import org.robolectric.RuntimeEnvironment
import com.norbelia.enlarge.activity.MainActivity
import com.norbelia.enlarge.activity.SplashActivity
import com.norbelia.total.AnGuo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun consentThenMainScreenWithThreeTabs() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle()
        assertFalse(AnGuo.isAgreePrivacyPolicy())
        // Before an answer, no activity has been started.
        assertEquals(null, shadowOf(splash).nextStartedActivity)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(AnGuo.isAgreePrivacyPolicy())
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)

        // The intent the splash started is reused, so MainActivity gets what the splash passed.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        idle()
        val texts = ScreenText.of(main)
        assertTrue(texts.toString(), texts.containsAll(listOf("Studio", "Batch", "History")))
    }

    @Test
    fun refusingConsentClosesTheSplash() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertFalse(AnGuo.isAgreePrivacyPolicy())
        assertTrue(splash.isFinishing)
        assertEquals(null, shadowOf(splash).nextStartedActivity)
        // The key must be absent, not merely false.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("anguo_privacy", 0).contains("agree_privacy_policy"))
    }
}
