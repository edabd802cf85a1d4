/*
 * Java bridge for PointerInputChange.position, whose getter compiles to the mangled
 * getPosition-F1C5BW0; an Offset is a long in Java.
 */
@file:JvmName("PointerInputChangeKt")

package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange

/** change.position; Java: PointerInputChangeKt.getPosition(change). */
@JvmName("getPosition")
fun PointerInputChange.getPositionForJava(): Offset = position
