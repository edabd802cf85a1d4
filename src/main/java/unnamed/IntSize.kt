/*
 * Java bridges for androidx.compose.ui.unit.IntSize, a value class (a long in Java: width in the
 * upper 32 bits, height in the lower) whose members compile to mangled names (constructor-impl,
 * unbox-impl).
 */
@file:JvmName("IntSize")

package unnamed

import androidx.compose.ui.unit.IntSize

/** IntSize.constructor-impl: the IntSize of a packed value. */
@JvmName("constructor")
fun intSizeConstructorForJava(packedValue: Long): IntSize =
    IntSize((packedValue shr 32).toInt(), packedValue.toInt())

/** IntSize.unbox-impl: the packed value of a boxed IntSize object. */
@JvmName("unbox")
fun intSizeUnboxForJava(size: Any?): IntSize = size as IntSize
