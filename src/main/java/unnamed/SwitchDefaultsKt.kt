/*
 * Java bridge for SwitchDefaults.colors(...), which compiles to the mangled colors-V1nXRL4.
 */
@file:JvmName("SwitchDefaultsKt")

package unnamed

import androidx.compose.material3.SwitchColors
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Same parameters as SwitchDefaults.colors(...); the receiver takes the place of the object's own
 * slot, so Java keeps (SwitchDefaults.INSTANCE, ..., composer, changed, changed1, default). The
 * library's defaults are theme tokens that only material3 can read, so a left-out colour arrives
 * as Unspecified and SwitchColors.copy keeps the theme colour for it, which gives the same result.
 */
@JvmName("colors")
@Composable
fun SwitchDefaults.colorsForJava(
    checkedThumbColor: Color = Color.Unspecified,
    checkedTrackColor: Color = Color.Unspecified,
    checkedBorderColor: Color = Color.Unspecified,
    checkedIconColor: Color = Color.Unspecified,
    uncheckedThumbColor: Color = Color.Unspecified,
    uncheckedTrackColor: Color = Color.Unspecified,
    uncheckedBorderColor: Color = Color.Unspecified,
    uncheckedIconColor: Color = Color.Unspecified,
    disabledCheckedThumbColor: Color = Color.Unspecified,
    disabledCheckedTrackColor: Color = Color.Unspecified,
    disabledCheckedBorderColor: Color = Color.Unspecified,
    disabledCheckedIconColor: Color = Color.Unspecified,
    disabledUncheckedThumbColor: Color = Color.Unspecified,
    disabledUncheckedTrackColor: Color = Color.Unspecified,
    disabledUncheckedBorderColor: Color = Color.Unspecified,
    disabledUncheckedIconColor: Color = Color.Unspecified,
): SwitchColors = colors().copy(
    checkedThumbColor, checkedTrackColor, checkedBorderColor, checkedIconColor,
    uncheckedThumbColor, uncheckedTrackColor, uncheckedBorderColor, uncheckedIconColor,
    disabledCheckedThumbColor, disabledCheckedTrackColor, disabledCheckedBorderColor, disabledCheckedIconColor,
    disabledUncheckedThumbColor, disabledUncheckedTrackColor, disabledUncheckedBorderColor, disabledUncheckedIconColor,
)
