/*
 * Java bridge for TextOverflow.Ellipsis, a value-class constant whose getter is mangled
 * (getEllipsis-gIe3tQ8); a TextOverflow is an int in Java.
 */
@file:JvmName("TextOverflowKt")

package unnamed

import androidx.compose.ui.text.style.TextOverflow

/** TextOverflow.Companion.Ellipsis; Java: TextOverflowKt.getEllipsis(TextOverflow.Companion). */
@JvmName("getEllipsis")
fun TextOverflow.Companion.ellipsisForJava(): TextOverflow = TextOverflow.Ellipsis
