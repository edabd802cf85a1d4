/*
 * Java bridges for DrawContext.size, whose getter and setter compile to mangled names
 * (getSize-NH-jbRc, setSize-uvyYCjk); a Size is a long in Java.
 */
@file:JvmName("DrawContextKt")

package unnamed

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawContext

/** drawContext.size; Java: DrawContextKt.getSize(drawContext). */
@JvmName("getSize")
fun DrawContext.getSizeForJava(): Size = size

/** drawContext.size = value; Java: DrawContextKt.setSize(drawContext, value). */
@JvmName("setSize")
fun DrawContext.setSizeForJava(value: Size) {
    size = value
}
