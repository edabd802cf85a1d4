/*
 * Base of the framework's bottom sheets: a dialog fragment pinned to the bottom of the screen,
 * full width, with a close button at its top right. A subclass supplies its body by overriding
 * bottomContent; it is drawn in a column under the close button, in the app's theme.
 */
package com.norbelia.total.bottomsheet.base

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import com.norbelia.total.R
import com.norbelia.total.ui.compose.components.AGThemeCompose

/**
 * A subclass overrides only bottomContent. Window placement, sizing, theming and the close button
 * are all set up here.
 */
open class AGComposeBottomRightCloseSheetDialog : DialogFragment() {

    /** The sheet's body, drawn under the close button. */
    open val bottomContent: @Composable ColumnScope.() -> Unit = {}

    /**
     * BOTTOM gravity pins the window to the screen's bottom edge. The transparent background drops
     * the dialog's own frame, so only the rounded surface drawn in SheetFrame shows.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.let { window ->
            window.setGravity(Gravity.BOTTOM)
            window.setBackgroundDrawableResource(android.R.color.transparent)
        }
        return dialog
    }

    /**
     * Sized in onStart, once the dialog's window is showing. The sheet spans the full width, and
     * its height follows the content.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view lifecycle is destroyed, so a
            // recreated view gets a fresh composition.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The theme is applied with dynamicColor off. The MaterialTheme colours read in
                // SheetFrame come from this theme.
                AGThemeCompose(dynamicColor = false) {
                    SheetFrame(bottomContent)
                }
            }
        }

    @Composable
    private fun SheetFrame(content: @Composable ColumnScope.() -> Unit) {
        // navigationBarsPadding keeps the content above the navigation bar. The background comes
        // before the padding, so the surface colour and rounded top extend under the bar.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surface, RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                .navigationBarsPadding()
                .padding(horizontal = 20.dp, vertical = 8.dp),
        ) {
            Box(modifier = Modifier.fillMaxWidth()) {
                // dismissAllowingStateLoss lets the tap close the sheet even if it arrives after
                // the fragment's state was saved.
                IconButton(onClick = { dismissAllowingStateLoss() }, modifier = Modifier.align(Alignment.TopEnd)) {
                    Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.cancel), tint = Color.Gray)
                }
            }
            // The subclass body runs in this Column's scope, below the row that holds the close
            // button.
            content()
        }
    }
}
