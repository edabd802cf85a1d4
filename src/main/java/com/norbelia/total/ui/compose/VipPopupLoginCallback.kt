/*
 * Handles a successful login from the VIP popup by picking an unlock route. A VIP whose mode is
 * not integral-only unlocks at once. Otherwise a coroutine fetches the WeChat official account
 * bind status and copies it into the shared flags. It then spends a free unlock, shows a toast, or
 * opens the bind flow. The MutableState fields are shared with the calling composable, and
 * completeUnlock is the one success action passed to every route.
 */
package com.norbelia.total.ui.compose

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.fragment.app.FragmentActivity
import com.norbelia.total.R
import com.norbelia.total.bean.AGV2UserInfo
import com.norbelia.total.bean.LoginCallback
import com.norbelia.total.bean.LoginFailedStatus
import com.norbelia.total.bean.UnLockFunctionMode
import com.norbelia.total.interfacee.OpenVipTipsDialogListener
import com.norbelia.total.net.api.BaseApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VipPopupLoginCallback(
    private val isLogin: MutableState<Boolean>,
    private val listener: OpenVipTipsDialogListener,
    private val completeUnlock: () -> Unit,
    private val scope: CoroutineScope,
    private val fragmentActivity: FragmentActivity,
    private val canFreeUnlock: MutableState<Boolean>,
    private val isWechatMPBound: MutableState<Boolean>,
    private val isConsumingFreeUnlock: MutableState<Boolean>,
    private val context: Context,
) : LoginCallback {
    override fun onSuccess(info: AGV2UserInfo) {
        isLogin.value = true
        if (info.isVip) {
            // A VIP in OnlyIntegral mode still goes through the status check below, the same as a
            // non-VIP.
            if (listener.costIntegralMode() != UnLockFunctionMode.OnlyIntegral) {
                completeUnlock()
                return
            }
        }
        // The request and every follow-up run in the given scope, so onSuccess returns before any
        // of them finishes.
        scope.launch {
            // A failed status request is treated like no response
            val response = withContext(Dispatchers.IO) {
                try {
                    BaseApi.v2UserAPi.getWeChatMPBindStatus()
                } catch (e: Exception) {
                    null
                }
            }
            val data = response?.data
            if (response?.isSuccess() == true && data != null) {
                canFreeUnlock.value = data.can_free_unlock
                isWechatMPBound.value = data.is_bound
            }
            // The free unlock is checked before the bound state. For example, if can_free_unlock
            // and is_bound are both true, this branch runs.
            if (response?.isSuccess() == true && data != null && data.can_free_unlock) {
                consumeFreeUnlockAndProceed(
                    scope = scope,
                    isConsumingFreeUnlock = isConsumingFreeUnlock,
                    context = context,
                    canFreeUnlock = canFreeUnlock,
                    isWechatMPBound = isWechatMPBound,
                    onUnlockSuccess = completeUnlock,
                    false
                )
                return@launch
            }

            // This is reached only when no free unlock is available. A bound account then gets a
            // toast instead of the bind flow.
            if (response?.isSuccess() == true && data?.is_bound == true) {
                showToast(
                    messageResId = R.string.wechat_mp_already_bound_used
                )
                return@launch
            }

            // A failed request, null data or an unbound account all end up here.
            openWeChatMPBindFlow(
                scope = scope,
                isConsumingFreeUnlock = isConsumingFreeUnlock,
                context = context,
                canFreeUnlock = canFreeUnlock,
                isWechatMPBound = isWechatMPBound,
                onUnlockSuccess = completeUnlock,
                fragmentActivity = fragmentActivity
            )
        }
    }

    /**
     * A failed login changes no state and does not unlock.
     */
    override fun onFailure(status: LoginFailedStatus) = Unit
}
