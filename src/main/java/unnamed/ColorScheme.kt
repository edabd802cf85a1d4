/*
 * Java bridges for androidx.compose.material3.ColorScheme, whose colour getters return a Color
 * (a value class) and so compile to mangled names (getBackground-0d7_KjU) that Java cannot call.
 */
@file:JvmName("ColorScheme")

package unnamed

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color

/** ColorScheme.background (getBackground-0d7_KjU); Java: ColorScheme.getBackground(scheme). */
@JvmName("getBackground")
fun colorSchemeBackgroundForJava(scheme: ColorScheme): Color = scheme.background
