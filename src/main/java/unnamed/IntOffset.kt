/*
 * Java bridges for androidx.compose.ui.unit.IntOffset, a value class (a long in Java: x in the
 * upper 32 bits, y in the lower) whose members compile to mangled names (constructor-impl, box-impl).
 */
@file:JvmName("IntOffset")

package unnamed

import androidx.compose.ui.unit.IntOffset

/** IntOffset.constructor-impl: the IntOffset of a packed value. */
@JvmName("constructor")
fun intOffsetConstructorForJava(packedValue: Long): IntOffset =
    IntOffset((packedValue shr 32).toInt(), packedValue.toInt())

/** IntOffset.box-impl: the boxed IntOffset object (what a lambda returning IntOffset hands back). */
@JvmName("box")
fun intOffsetBoxForJava(value: IntOffset): IntOffset? = value
