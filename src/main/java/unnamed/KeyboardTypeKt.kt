/*
 * Java bridge for KeyboardType.Number, a value-class constant whose getter is mangled
 * (getNumber-PjHm6EE); a KeyboardType is an int in Java.
 */
@file:JvmName("KeyboardTypeKt")

package unnamed

import androidx.compose.ui.text.input.KeyboardType

/** KeyboardType.Companion.Number; Java: KeyboardTypeKt.getNumber(KeyboardType.Companion). */
@JvmName("getNumber")
fun KeyboardType.Companion.numberForJava(): KeyboardType = KeyboardType.Number
