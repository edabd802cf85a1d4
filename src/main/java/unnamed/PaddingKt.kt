/*
 * Java bridges for androidx.compose.foundation.layout.PaddingKt, whose Dp overloads compile to
 * mangled names (padding-3ABfNKs, padding-VpY3zN4, padding-qDBjuR0, PaddingValues-YgX7TsA) and
 * whose defaults are synthetic $default methods (emulated here through the same mask).
 */
@file:JvmName("PaddingKt")

package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Modifier.padding(all). */
@JvmName("padding")
fun paddingAllForJava(modifier: Modifier, all: Dp): Modifier = modifier.padding(all)

/** Modifier.padding(horizontal, vertical). */
@JvmName("padding")
fun paddingHorizontalVerticalForJava(modifier: Modifier, horizontal: Dp, vertical: Dp): Modifier =
    modifier.padding(horizontal, vertical)

/** padding-VpY3zN4$default: mask bit 0 = horizontal left out, bit 1 = vertical left out (0.dp). */
@JvmName("padding")
fun paddingHorizontalVerticalDefaultForJava(modifier: Modifier, horizontal: Dp, vertical: Dp, mask: Int, marker: Any?): Modifier =
    modifier.padding(
        horizontal = if (mask and 1 != 0) 0.dp else horizontal,
        vertical = if (mask and 2 != 0) 0.dp else vertical,
    )

/** padding-qDBjuR0$default: mask bits 0..3 = start, top, end, bottom left out (0.dp). */
@JvmName("padding")
fun paddingSidesDefaultForJava(modifier: Modifier, start: Dp, top: Dp, end: Dp, bottom: Dp, mask: Int, marker: Any?): Modifier =
    modifier.padding(
        start = if (mask and 1 != 0) 0.dp else start,
        top = if (mask and 2 != 0) 0.dp else top,
        end = if (mask and 4 != 0) 0.dp else end,
        bottom = if (mask and 8 != 0) 0.dp else bottom,
    )

/** PaddingValues(horizontal, vertical). */
@JvmName("PaddingValues")
fun paddingValuesForJava(horizontal: Dp, vertical: Dp): PaddingValues = PaddingValues(horizontal, vertical)
