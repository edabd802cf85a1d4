/*
 * Java bridge for the androidx.compose.ui.unit.Dp constructor (Dp.constructor-impl).
 */
@file:JvmName("Dp")

package unnamed

import androidx.compose.ui.unit.Dp

/** Dp(value); a Dp is a float in Java. */
@JvmName("dp")
fun dpForJava(value: Float): Dp = Dp(value)
