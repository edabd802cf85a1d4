/*
 * Java bridges for androidx.compose.ui.graphics.Color, a value class (a long in Java) whose
 * members compile to mangled names (box-impl, unbox-impl, copy-wmQWz5c$default).
 */
@file:JvmName("Color")

package unnamed

import androidx.compose.ui.graphics.Color

/** Color.box-impl: the boxed Color object for a packed colour. */
@JvmName("box")
fun colorBoxForJava(color: Color): Color? = color

/** Color.unbox-impl: the packed colour of a boxed Color object. */
@JvmName("unbox")
fun colorUnboxForJava(color: Any?): Color = color as Color

/** copy-wmQWz5c$default: mask bits 0..3 = alpha, red, green, blue left out (kept from color). */
@JvmName("copy")
fun colorCopyForJava(color: Color, alpha: Float, red: Float, green: Float, blue: Float, mask: Int, marker: Any?): Color =
    color.copy(
        alpha = if (mask and 1 != 0) color.alpha else alpha,
        red = if (mask and 2 != 0) color.red else red,
        green = if (mask and 4 != 0) color.green else green,
        blue = if (mask and 8 != 0) color.blue else blue,
    )

/** Color.Companion.White (getWhite-0d7_KjU); Java: Color.getWhite(). */
@JvmName("getWhite")
fun colorWhiteForJava(): Color = Color.White

/** Color.Companion.Black (getBlack-0d7_KjU); Java: Color.getBlack(). */
@JvmName("getBlack")
fun colorBlackForJava(): Color = Color.Black
