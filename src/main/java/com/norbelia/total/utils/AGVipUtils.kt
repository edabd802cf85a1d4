/*
 * VIP status of the signed-in user, and the gate that paid functions pass through.
 */
package com.norbelia.total.utils

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentActivity
import com.norbelia.total.R
import com.norbelia.total.bean.NetResponse
import com.norbelia.total.bean.UnLockFunctionMode
import com.norbelia.total.bean.VipTableBean
import com.norbelia.total.bean.VipType
import com.norbelia.total.dialog.IDismissibleDialog
import com.norbelia.total.interfacee.OpenVipTipsDialogListener
import com.norbelia.total.net.api.BaseApi
import com.norbelia.total.ui.compose.VipPopupContent
import com.norbelia.total.ui.compose.VipPopupLoginCallback
import com.norbelia.total.ui.compose.components.AGThemeCompose
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object AGVipUtils {
    @JvmStatic
    fun isVip(): Boolean = AGV2UserUtils.loginParams?.isVip == true

    @JvmStatic
    fun isPermanentVip(): Boolean = AGV2UserUtils.loginParams?.isPermanentVIP == true

    /**
     * Runs [onUnlocked] at once for a VIP. Anyone else gets the unlock popup (VipPopupContent):
     * a dialog titled [subject] whose tabs offer VIP, an ad or [credits] points (points only in
     * [UnLockFunctionMode.OnlyIntegral]). [onUnlocked] runs only when the back end grants the
     * unlock (points spent, free unlock, or a login that turns out VIP); [onCancel] runs when the
     * popup closes without it.
     *
     * For tests: the popup is the latest dialog (an androidx.appcompat AlertDialog); its title
     * view (androidx.appcompat.R.id.alertTitle) holds [subject]; cancel() closes it.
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
        showVipPopup(activity, credits, subject, mode, onCancel, onUnlocked)
    }

    /** The popup's tabs for [mode]: VIP, ad and points, or points alone. */
    @JvmStatic
    fun getVipTables(context: Context, credits: Int, mode: UnLockFunctionMode): List<VipTableBean> {
        val points = VipTableBean(
            R.string.vip_tab_integral,
            R.string.vip_tab_integral_frequency,
            context.getString(R.string.vip_gate_points, credits),
            VipType.INTEGRAL,
        )
        if (mode == UnLockFunctionMode.OnlyIntegral) return listOf(points)
        return listOf(
            VipTableBean(
                R.string.vip,
                R.string.vip_tab_vip_frequency,
                context.getString(R.string.vip_gate_message, credits),
                VipType.VIP,
            ),
            VipTableBean(
                R.string.vip_tab_ad,
                R.string.vip_tab_ad_frequency,
                context.getString(R.string.vip_tab_ad_desc),
                VipType.AD,
            ),
            points,
        )
    }

    private fun showVipPopup(
        activity: Activity,
        credits: Int,
        subject: String,
        mode: UnLockFunctionMode,
        onCancel: () -> Unit,
        onUnlocked: () -> Unit,
    ): AlertDialog {
        var unlocked = false
        lateinit var dialog: AlertDialog
        val dismissible = IDismissibleDialog { dialog.dismiss() }
        val listener = object : OpenVipTipsDialogListener {
            override fun onOpenVipClick() {
                AGPageUtils.openVip(activity)
            }

            override fun onDoSomething() {
                unlocked = true
                onUnlocked()
            }

            override fun costIntegral(): Int = credits

            override fun costIntegralMode(): UnLockFunctionMode = mode
        }
        val vipList = getVipTables(activity, credits, mode)
        val content = ComposeView(activity).apply {
            setContent {
                AGThemeCompose {
                    VipGatePopup(activity, subject, vipList, listener, dismissible)
                }
            }
        }
        dialog = AlertDialog.Builder(activity)
            .setTitle(subject)
            .setView(content)
            .setOnDismissListener { if (!unlocked) onCancel() }
            .create()
        dialog.show()
        return dialog
    }

    /** The tier name for [level] (1: 1 month ... 4: permanent), ending in a space so "VIP" can follow. */
    @JvmStatic
    fun getVipStr(context: Context, level: Int): String = when (level) {
        1 -> context.getString(R.string.vip_level_1)
        2 -> context.getString(R.string.vip_level_2)
        3 -> context.getString(R.string.vip_level_3)
        else -> context.getString(R.string.vip_level_4)
    }

    /** The order subject for tier [level] of [appName], e.g. "Enlarge 12-month VIP". */
    @JvmStatic
    fun getSubject(context: Context, level: Int, appName: String): String =
        appName + " " + getVipStr(context, level) + context.getString(R.string.vip)

    /**
     * The VIP privileges from the back end's settings (HTML) as plain text, one privilege a line;
     * "" when there are none.
     */
    @JvmStatic
    fun formatVipPrivileges(context: Context, html: String?): String {
        if (html.isNullOrBlank()) return ""
        return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT).toString()
            .lines().map { it.trim() }.filter { it.isNotEmpty() }
            .joinToString("\n")
    }
}

private fun hasTrialLeft() = AGTrialQuotaManager.getCachedSnapshot()?.let { it.enabled && it.remainingCount > 0 } == true

/**
 * The gate's popup content: "Try it out" while the cached trial quota has trials left (a trial is
 * spent at the back end, which may refuse it, and the quota is fetched again); the user's points
 * come from the back end while signed in; points are spent at the back end (refused when the
 * balance does not cover [listener]'s cost); there is no ad to show; a login from the points tab
 * goes through VipPopupLoginCallback.
 */
@Composable
private fun VipGatePopup(
    activity: Activity,
    subject: String,
    vipList: List<VipTableBean>,
    listener: OpenVipTipsDialogListener,
    dialog: IDismissibleDialog,
) {
    val scope = rememberCoroutineScope()
    val selected = remember { mutableIntStateOf(0) }
    val showTryOut = remember { mutableStateOf(hasTrialLeft()) }
    val isLogin = remember { mutableStateOf(AGV2UserUtils.isLogin()) }
    val integralCount: MutableState<Long> = remember { mutableStateOf(0L) }
    val completeUnlock = {
        listener.onDoSomething()
        dialog.dismiss()
    }

    // a spend at the back end: granted, it unlocks; refused, its message shows
    val settle = { response: NetResponse? ->
        when {
            response == null -> ToastUtils.showRes(R.string.network_error_tip)
            response.isSuccess() -> completeUnlock()
            else -> ToastUtils.showText(response.message.ifBlank { activity.getString(R.string.network_error_tip) })
        }
    }

    LaunchedEffect(isLogin.value) {
        if (isLogin.value) {
            val response = withContext(Dispatchers.IO) { runCatching { BaseApi.v2UserAPi.getIntegral() }.getOrNull() }
            if (response != null && response.isSuccess()) integralCount.value = response.data?.integral ?: 0L
        }
    }

    VipPopupContent(
        vipList = vipList,
        showTryOut = showTryOut,
        selectedIndex = selected.intValue,
        onSelect = { selected.intValue = it },
        listener = listener,
        dialog = dialog,
        integralCount = integralCount,
        isLogin = isLogin,
        onIntegralUse = { cost ->
            scope.launch {
                val response = withContext(Dispatchers.IO) {
                    runCatching { BaseApi.v2UserAPi.consumeIntegral(cost, subject) }.getOrNull()
                }
                settle(response)
            }
        },
        onTryOutClick = {
            scope.launch {
                val response = withContext(Dispatchers.IO) {
                    runCatching { BaseApi.v2UserAPi.consumeTrial() }.getOrNull().also { AGTrialQuotaManager.refresh() }
                }
                showTryOut.value = hasTrialLeft()
                settle(response)
            }
        },
        onAdClick = { ToastUtils.showRes(R.string.ad_not_available) },
        onLoginClick = {
            if (activity is FragmentActivity) {
                val callback = VipPopupLoginCallback(
                    isLogin,
                    listener,
                    completeUnlock,
                    scope,
                    activity,
                    mutableStateOf(false),
                    mutableStateOf(false),
                    mutableStateOf(false),
                    activity,
                )
                AGLoginMigrationHelper.login(activity, callback::onSuccess, callback::onFailure)
            } else {
                AGLoginManager.login(activity)
            }
        },
        isPopup = true,
    )
}
