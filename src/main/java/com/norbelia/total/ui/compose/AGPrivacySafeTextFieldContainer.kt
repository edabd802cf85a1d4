/*
 * Wrapper for a text field that keeps the text toolbar and the text context menus away from it:
 * inside, the toolbar is AGNoOpTextToolbar (never shows copy, paste, cut or select all), both
 * context-menu providers are AGNoOpTextContextMenuProvider (show nothing), and the input mode is
 * pinned to touch by AGNoOpInputModeManager, so the field never switches to the keyboard/mouse
 * style of menu either.
 */
package com.norbelia.total.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.text.contextmenu.provider.LocalTextContextMenuDropdownProvider
import androidx.compose.foundation.text.contextmenu.provider.LocalTextContextMenuToolbarProvider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInputModeManager
import androidx.compose.ui.platform.LocalTextToolbar
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription

/**
 * Draws [content] (the text field) in a box laid out by [modifier], with the no-op toolbar,
 * context-menu providers and input mode manager in effect for everything inside.
 *
 * [label] names the field for accessibility services, and [text], the field's current value, is
 * announced with it when it is not empty; secret fields leave [text] out.
 */
@Composable
fun AGPrivacySafeTextFieldContainer(
    label: String,
    modifier: Modifier = Modifier,
    text: String = "",
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(
        LocalTextToolbar provides AGNoOpTextToolbar.INSTANCE,
        LocalTextContextMenuToolbarProvider provides AGNoOpTextContextMenuProvider.INSTANCE,
        LocalTextContextMenuDropdownProvider provides AGNoOpTextContextMenuProvider.INSTANCE,
        LocalInputModeManager provides AGNoOpInputModeManager.INSTANCE,
    ) {
        Box(
            modifier.semantics {
                contentDescription = label
                if (text.isNotEmpty()) stateDescription = text
            },
        ) {
            content()
        }
    }
}
