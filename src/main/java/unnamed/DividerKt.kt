/*
 * Java bridge for material3 HorizontalDivider, which compiles to HorizontalDivider-9IZ8Weo.
 */
@file:JvmName("DividerKt")

package unnamed

import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/** Same parameters and defaults as HorizontalDivider, so Java keeps (..., composer, changed, default). */
@JvmName("HorizontalDivider")
@Composable
fun horizontalDividerForJava(
    modifier: Modifier = Modifier,
    thickness: Dp = DividerDefaults.Thickness,
    color: Color = DividerDefaults.color,
) = HorizontalDivider(modifier, thickness, color)
