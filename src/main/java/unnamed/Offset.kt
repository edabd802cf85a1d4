/*
 * Java bridges for androidx.compose.ui.geometry.Offset, a value class (a long in Java: x float bits
 * in the upper 32 bits, y in the lower) whose members compile to mangled names (constructor-impl,
 * unbox-impl).
 */
@file:JvmName("Offset")

package unnamed

import androidx.compose.ui.geometry.Offset

/** Offset.constructor-impl: the Offset of a packed value. */
@JvmName("constructor")
fun offsetConstructorForJava(packedValue: Long): Offset =
    Offset(Float.fromBits((packedValue ushr 32).toInt()), Float.fromBits(packedValue.toInt()))

/** Offset.unbox-impl: the packed value of a boxed Offset object. */
@JvmName("unbox")
fun offsetUnboxForJava(offset: Any?): Offset = offset as Offset
