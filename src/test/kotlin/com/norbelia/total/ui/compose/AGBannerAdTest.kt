/*
 * Composes AGBannerAd inside a wrap-content Box under Robolectric and measures the Column around
 * it with onGloballyPositioned, to show that composing it throws nothing and that it takes no
 * space.
 */
package com.norbelia.total.ui.compose

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntSize
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The banner ad stand-in composes without failing and lays out nothing: its column stays 0 x 0. */
@RunWith(RobolectricTestRunner::class)
class AGBannerAdTest {
    @Test
    fun bannerAdComposesAndDrawsNothing() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var size: IntSize? = null
        activity.setContent {
            Box(Modifier.wrapContentSize()) {
                Column(Modifier.onGloballyPositioned { size = it.size }) {
                    // Called as a static method of AGBannerAdKt, with the current composer passed
                    // in explicitly along with its other arguments.
                    AGBannerAdKt.AGBannerAd(Modifier, 3, currentComposer, 0, 0)
                }
            }
        }
        // Idling lets composition, layout and the positioning callback run before size is read.
        shadowOf(Looper.getMainLooper()).idle()
        // The Column wraps only the ad, so a zero size means the ad laid out nothing.
        assertEquals(IntSize.Zero, size)
    }
}
