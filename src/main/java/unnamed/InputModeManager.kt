/*
 * Lets a Java class implement androidx.compose.ui.input.InputModeManager: its two members compile
 * to mangled names (getInputMode-aOaMEAU, requestInputMode-iuPiT84) that a Java class cannot
 * declare, so they are implemented here on top of two plain-named methods that carry the packed
 * InputMode value (the int that InputModeKt.getTouch returns to Java).
 */
package unnamed

import androidx.compose.ui.input.InputMode

interface InputModeManager : androidx.compose.ui.input.InputModeManager {

    /** The current mode as its packed int. */
    fun getPackedInputMode(): Int

    /** Asks for the mode given as its packed int; true when the mode is now in effect. */
    fun requestPackedInputMode(requestedInputMode: Int): Boolean

    // An InputMode's hashCode is its packed int (value-class hashCode is that of its one value),
    // which is how the packed ints are matched to the two modes here.
    override val inputMode: InputMode
        get() = if (getPackedInputMode() == InputMode.Keyboard.hashCode()) InputMode.Keyboard else InputMode.Touch

    override fun requestInputMode(inputMode: InputMode): Boolean = requestPackedInputMode(inputMode.hashCode())
}
