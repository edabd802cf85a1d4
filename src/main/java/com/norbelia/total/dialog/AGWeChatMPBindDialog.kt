/*
 * Binding the WeChat official account: tells the user to follow the account (its name can be
 * copied to search for it in WeChat), then asks the back end whether the account is bound now;
 * only a bound answer closes the dialog and runs the caller's follow-up.
 */
package com.norbelia.total.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.norbelia.total.R
import com.norbelia.total.net.api.BaseApi
import com.norbelia.total.utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object AGWeChatMPBindDialog {

    /**
     * Shows the bind steps over [activity]; [cancelable] lets Back and an outside tap close it.
     * [onBound] runs once the back end reports the account bound.
     */
    @JvmStatic
    fun show(activity: FragmentActivity, cancelable: Boolean, onBound: () -> Unit): AlertDialog {
        val mpName = activity.getString(R.string.wechat_mp_account_name)
        val dialog = AlertDialog.Builder(activity)
            .setTitle(R.string.bind_wechat_scan_title)
            .setMessage(activity.getString(R.string.bind_wechat_scan_tip, mpName))
            .setCancelable(cancelable)
            .setPositiveButton(R.string.wechat_mp_check_bound, null)
            .setNeutralButton(R.string.copy, null)
            .setNegativeButton(R.string.cancel, null)
            .create()
        dialog.setOnShowListener {
            // These two buttons keep the dialog open; only a bound answer closes it.
            dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener {
                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText(mpName, mpName))
                ToastUtils.showRes(R.string.copy_mp_name_success)
            }
            val check = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            check.setOnClickListener {
                check.isEnabled = false
                activity.lifecycleScope.launch {
                    val response = withContext(Dispatchers.IO) {
                        runCatching { BaseApi.v2UserAPi.getWeChatMPBindStatus() }.getOrNull()
                    }
                    check.isEnabled = true
                    when {
                        response == null -> ToastUtils.showRes(R.string.network_error_tip)
                        !response.isSuccess() -> ToastUtils.showText(response.message)
                        response.data?.is_bound == true -> {
                            dialog.dismiss()
                            onBound()
                        }
                        else -> ToastUtils.showRes(R.string.wechat_mp_not_bound_yet)
                    }
                }
            }
        }
        dialog.show()
        return dialog
    }
}
