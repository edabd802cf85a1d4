/*
 * Input mode manager that always reports touch mode and returns false for every request to change
 * it; only the shared INSTANCE exists, since the constructor is private.
 */
package com.norbelia.total.ui.compose;

import androidx.compose.ui.input.InputMode;

import unnamed.InputModeKt;
import unnamed.InputModeManager;

final class AGNoOpInputModeManager implements InputModeManager {

    public static final AGNoOpInputModeManager INSTANCE = new AGNoOpInputModeManager();
    private static final int inputMode = InputModeKt.getTouch(InputMode.Companion);

    private AGNoOpInputModeManager() {
    }

    @Override // unnamed.InputModeManager
    public int getPackedInputMode() {
        return inputMode;
    }

    public boolean requestPackedInputMode(int requestedInputMode) {
        return false;
    }
}
