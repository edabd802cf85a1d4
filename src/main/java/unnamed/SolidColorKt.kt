/*
 * Java bridge for androidx.compose.ui.graphics.SolidColor, whose constructor takes a Color (a
 * value class) and so is synthetic in Java.
 */
@file:JvmName("SolidColorKt")

package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

/** new SolidColor(value); Java: SolidColorKt.solidColor(color). */
@JvmName("solidColor")
fun solidColorForJava(value: Color): SolidColor = SolidColor(value)
