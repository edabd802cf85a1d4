/*
 * Copies text to the clipboard.
 */
package com.norbelia.total.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

object CopyTextUtils {
    @JvmStatic
    fun copyTextToBoard(context: Context, text: String) {
        // When the service is not a ClipboardManager, the method returns and copies nothing.
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        // The text is used both as the clip's label and as its content.
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text))
    }
}
