/*
 * Ready-made dialogs.
 */
package com.norbelia.total.dialog

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import com.norbelia.total.R

object AGDialogPack {

    /**
     * Asks a yes-or-no question: [yes] / [no] label the buttons (null: OK / Cancel);
     * [yesCallback] runs on yes, [noCallback] on no or when the dialog is cancelled.
     */
    @JvmStatic
    @JvmOverloads
    fun showYesOrNoDialog(
        context: Context,
        @DrawableRes icon: Int,
        title: String,
        message: String,
        yes: String? = null,
        no: String? = null,
        yesCallback: () -> Unit,
        noCallback: (() -> Unit)? = null,
    ): AlertDialog = AlertDialog.Builder(context)
        .setIcon(icon)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(yes ?: context.getString(android.R.string.ok)) { _, _ -> yesCallback() }
        .setNegativeButton(no ?: context.getString(R.string.cancel)) { _, _ -> noCallback?.invoke() }
        .setOnCancelListener { noCallback?.invoke() }
        .show()
}
