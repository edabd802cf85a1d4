/*
 * Text context menu provider that shows nothing: showTextContextMenu returns Unit at once without
 * suspending, so an awaiting caller resumes immediately. Only the shared INSTANCE exists.
 */
package com.norbelia.total.ui.compose;

import unnamed.Continuation;
import unnamed.TextContextMenuProvider;
import unnamed.TextContextMenuSession;
import unnamed.Unit;

final class AGNoOpTextContextMenuProvider implements TextContextMenuProvider {

    public static final AGNoOpTextContextMenuProvider INSTANCE = new AGNoOpTextContextMenuProvider();

    private AGNoOpTextContextMenuProvider() {
    }

    @Override // unnamed.TextContextMenuProvider
    public Object showTextContextMenu(TextContextMenuSession session, Continuation<? super Unit> $completion) {
        return Unit.INSTANCE;
    }
}
