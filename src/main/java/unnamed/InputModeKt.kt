/*
 * Java bridge for InputMode.Touch, a value-class constant whose getter is mangled
 * (getTouch-aOaMEAU); an InputMode is an int in Java.
 */
@file:JvmName("InputModeKt")

package unnamed

import androidx.compose.ui.input.InputMode

/** InputMode.Companion.Touch; Java: InputModeKt.getTouch(InputMode.Companion). */
@JvmName("getTouch")
fun InputMode.Companion.touchForJava(): InputMode = InputMode.Touch
