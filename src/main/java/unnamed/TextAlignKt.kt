/*
 * Java bridges for TextAlign, a value class (an int in Java): the Center getter is mangled
 * (getCenter-e0LSkKk) and boxing is box-impl.
 */
@file:JvmName("TextAlignKt")

package unnamed

import androidx.compose.ui.text.style.TextAlign

/** TextAlign.Companion.Center; Java: TextAlignKt.getCenter(TextAlign.Companion). */
@JvmName("getCenter")
fun TextAlign.Companion.centerForJava(): TextAlign = TextAlign.Center

/** TextAlign.box-impl: the boxed TextAlign object that a nullable TextAlign parameter takes. */
@JvmName("box")
fun textAlignBoxForJava(value: TextAlign): TextAlign? = value
