/*
 * Syncs the free-unlock and bound flags for the WeChat official account with the server, or clears
 * both when the feature is hidden or no user is logged in.
 */
package com.norbelia.total.ui.compose

import androidx.compose.runtime.MutableState
import com.norbelia.total.net.api.BaseApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun refreshWeChatMpStatus(
    showWeChatMPUnlock: Boolean,
    isLoggedIn: Boolean,
    canFreeUnlock: MutableState<Boolean>,
    isWechatMPBound: MutableState<Boolean>
) {
    // Both flags are reset here, not left as they were, so a hidden feature or logged-out user
    // never shows an unlock.
    if (!showWeChatMPUnlock || !isLoggedIn) {
        canFreeUnlock.value = false
        isWechatMPBound.value = false
        return
    }

    // A failed status request is treated like no response
    val response = withContext(Dispatchers.IO) {
        try {
            BaseApi.v2UserAPi.getWeChatMPBindStatus()
        } catch (e: Exception) {
            null
        }
    }

    // A failed or empty response leaves both flags at their current values.
    if (response?.isSuccess() == true && response.data != null) {
        canFreeUnlock.value = response.data.can_free_unlock
        isWechatMPBound.value = response.data.is_bound
    }
}
