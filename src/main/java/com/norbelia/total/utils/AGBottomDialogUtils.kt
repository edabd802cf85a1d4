/*
 * Small dialogs the login screen shares. The dialog needs a window: the screen that uses it
 * binds itself as host while it is in front (bind).
 */
package com.norbelia.total.utils

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.MutableState
import com.norbelia.total.R
import java.lang.ref.WeakReference

object AGBottomDialogUtils {

    private var host: WeakReference<Activity>? = null

    /** Makes [activity] the window the dialogs show in (call from onResume). */
    @JvmStatic
    fun bind(activity: Activity) {
        host = WeakReference(activity)
    }

    /**
     * Asks the user to accept the user agreement and privacy policy before a sign-in route goes
     * on: on accept [isAgreed] becomes true and [onAgree] runs; on refusal nothing happens.
     * Without a host window it does nothing but say that the agreement is needed.
     */
    @JvmStatic
    fun showAgreeAndLogin(isAgreed: MutableState<Boolean>, onAgree: () -> Unit) {
        val activity = host?.get()?.takeUnless { it.isFinishing || it.isDestroyed }
        if (activity == null) {
            ToastUtils.showRes(R.string.please_agree_privacy_policy)
            return
        }
        AlertDialog.Builder(activity)
            .setTitle(R.string.privacy_policy_title)
            .setMessage(R.string.please_agree_privacy_policy)
            .setPositiveButton(R.string.agree_login_terms) { _, _ ->
                isAgreed.value = true
                onAgree()
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}
