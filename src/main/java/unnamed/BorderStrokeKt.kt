/*
 * Java bridge for BorderStroke(width: Dp, color: Color), which compiles to BorderStroke-cXLIe8U.
 */
@file:JvmName("BorderStrokeKt")

package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

@JvmName("BorderStroke")
fun borderStrokeForJava(width: Dp, color: Color): BorderStroke = BorderStroke(width, color)
