/*
 * A dialog that content drawn inside it can close.
 */
package com.norbelia.total.dialog

fun interface IDismissibleDialog {
    fun dismiss()
}
