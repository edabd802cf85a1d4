/*
 * Java bridge for SliderDefaults.colors(...), which compiles to the mangled colors-q0g_0yA.
 */
@file:JvmName("SliderDefaultsKt")

package unnamed

import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Same parameters and defaults as SliderDefaults.colors(...); the receiver takes the place of the
 * object's own slot, so Java keeps (SliderDefaults.INSTANCE, ..., composer, changed, changed1, default).
 */
@JvmName("colors")
@Composable
fun SliderDefaults.colorsForJava(
    thumbColor: Color = Color.Unspecified,
    activeTrackColor: Color = Color.Unspecified,
    activeTickColor: Color = Color.Unspecified,
    inactiveTrackColor: Color = Color.Unspecified,
    inactiveTickColor: Color = Color.Unspecified,
    disabledThumbColor: Color = Color.Unspecified,
    disabledActiveTrackColor: Color = Color.Unspecified,
    disabledActiveTickColor: Color = Color.Unspecified,
    disabledInactiveTrackColor: Color = Color.Unspecified,
    disabledInactiveTickColor: Color = Color.Unspecified,
): SliderColors = colors(
    thumbColor, activeTrackColor, activeTickColor, inactiveTrackColor, inactiveTickColor, disabledThumbColor,
    disabledActiveTrackColor, disabledActiveTickColor, disabledInactiveTrackColor, disabledInactiveTickColor,
)
