/*
 * Text toolbar that stays hidden: status is always Hidden, and hide and the five-callback showMenu
 * do nothing, so no copy, paste, cut or select-all menu appears through them. Only the shared
 * INSTANCE exists.
 */
package com.norbelia.total.ui.compose;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.platform.TextToolbar;
import androidx.compose.ui.platform.TextToolbarStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class AGNoOpTextToolbar implements TextToolbar {

    public static final AGNoOpTextToolbar INSTANCE = new AGNoOpTextToolbar();
    private static final TextToolbarStatus status = TextToolbarStatus.Hidden;

    private AGNoOpTextToolbar() {
    }

    @Override // androidx.compose.ui.platform.TextToolbar
    public TextToolbarStatus getStatus() {
        return status;
    }

    @Override // androidx.compose.ui.platform.TextToolbar
    public void hide() {
    }

    @Override // androidx.compose.ui.platform.TextToolbar
    public void showMenu(Rect rect, Function0<Unit> onCopyRequested, Function0<Unit> onPasteRequested, Function0<Unit> onCutRequested, Function0<Unit> onSelectAllRequested) {
    }

    @Override // androidx.compose.ui.platform.TextToolbar
    public void showMenu(Rect rect, Function0<Unit> onCopyRequested, Function0<Unit> onPasteRequested, Function0<Unit> onCutRequested, Function0<Unit> onSelectAllRequested, Function0<Unit> onAutofillRequested) {
        // The six-callback variant with autofill has no empty body; it forwards all arguments to
        // TextToolbar's own default method, so its behavior comes from the interface.
        TextToolbar.super.showMenu(rect, onCopyRequested, onPasteRequested, onCutRequested, onSelectAllRequested, onAutofillRequested);
    }
}
