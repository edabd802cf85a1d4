/*
 * Text context menu provider that shows nothing: showTextContextMenu returns Unit at once without
 * suspending, so an awaiting caller resumes immediately. Only the shared INSTANCE exists.
 */
package com.norbelia.total.ui.compose;

import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuProvider;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

final class AGNoOpTextContextMenuProvider implements TextContextMenuProvider {

    public static final AGNoOpTextContextMenuProvider INSTANCE = new AGNoOpTextContextMenuProvider();

    private AGNoOpTextContextMenuProvider() {
    }

    @Override // androidx.compose.foundation.text.contextmenu.provider.TextContextMenuProvider
    public Object showTextContextMenu(TextContextMenuDataProvider session, Continuation<? super Unit> completion) {
        return Unit.INSTANCE;
    }
}
