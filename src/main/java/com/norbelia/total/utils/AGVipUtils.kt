/*
 * VIP status of the signed-in user, and the gate that paid functions pass through.
 */
package com.norbelia.total.utils

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.norbelia.total.R
import com.norbelia.total.bean.UnLockFunctionMode

object AGVipUtils {
    @JvmStatic
    fun isVip(): Boolean = AGV2UserUtils.loginParams?.isVip == true

    @JvmStatic
    fun isPermanentVip(): Boolean = AGV2UserUtils.loginParams?.isPermanentVIP == true

    /**
     * Runs [onUnlocked] at once for a VIP; anyone else is told that [subject] needs VIP or
     * [credits] points, and [onCancel] runs when they close the prompt.
     */
    @JvmStatic
    fun vipFunction(
        activity: Activity,
        credits: Int,
        subject: String,
        mode: UnLockFunctionMode,
        onCancel: () -> Unit,
        onUnlocked: () -> Unit,
    ) {
        if (isVip() || isPermanentVip()) {
            onUnlocked()
            return
        }
        val message = if (mode == UnLockFunctionMode.OnlyIntegral) {
            activity.getString(R.string.vip_gate_points, credits)
        } else {
            activity.getString(R.string.vip_gate_message, credits)
        }
        AlertDialog.Builder(activity)
            .setTitle(subject)
            .setMessage(message)
            .setNegativeButton(R.string.cancel) { _, _ -> onCancel() }
            .setOnCancelListener { onCancel() }
            .show()
    }
}
