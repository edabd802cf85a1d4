/*
 * Java bridge for Modifier.background(color, shape), which compiles to background-bw27NRU and a
 * synthetic $default method (emulated here through the same mask).
 */
@file:JvmName("BackgroundKt")

package unnamed

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

/** background-bw27NRU$default: mask bit 1 means the shape was left out (RectangleShape). */
@JvmName("background")
fun backgroundForJava(modifier: Modifier, color: Color, shape: Shape?, mask: Int, marker: Any?): Modifier =
    modifier.background(color, if (mask and 2 != 0 || shape == null) RectangleShape else shape)
