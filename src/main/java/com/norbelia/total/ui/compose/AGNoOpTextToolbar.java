/*
 * Text toolbar that stays hidden: status is always Hidden, and hide and the five-callback showMenu
 * do nothing, so no copy, paste, cut or select-all menu appears through them. Only the shared
 * INSTANCE exists.
 */
package com.norbelia.total.ui.compose;

import unnamed.OnAction;
import unnamed.Rect;
import unnamed.TextToolbar;
import unnamed.TextToolbarStatus;

final class AGNoOpTextToolbar implements TextToolbar {

    public static final AGNoOpTextToolbar INSTANCE = new AGNoOpTextToolbar();
    private static final TextToolbarStatus status = TextToolbarStatus.Hidden;

    private AGNoOpTextToolbar() {
    }

    @Override // unnamed.TextToolbar
    public TextToolbarStatus getStatus() {
        return status;
    }

    @Override // unnamed.TextToolbar
    public void hide() {
    }

    @Override // unnamed.TextToolbar
    public void showMenu(Rect rect, OnAction onCopyRequested, OnAction onPasteRequested, OnAction onCutRequested, OnAction onSelectAllRequested) {
    }

    @Override // unnamed.TextToolbar
    public void showMenu(Rect rect, OnAction onCopyRequested, OnAction onPasteRequested, OnAction onCutRequested, OnAction onSelectAllRequested, OnAction onAutofillRequested) {
        // The six-callback variant with autofill has no empty body; it forwards all arguments to
        // TextToolbar's own default method, so its behavior comes from the interface.
        TextToolbar.super.showMenu(rect, onCopyRequested, onPasteRequested, onCutRequested, onSelectAllRequested, onAutofillRequested);
    }
}
