/*
 * One-off back-end calls made outside a view model: refreshing the stored user, and spending the
 * official account's free unlock.
 */
package com.norbelia.total.net

import com.norbelia.total.bean.NetResponse
import com.norbelia.total.net.api.BaseApi
import com.norbelia.total.utils.AGV2UserUtils
import com.norbelia.total.utils.LL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object JustOneNet {
    private const val TAG = "JustOneNet"
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Fetches the signed-in user and stores it, then runs [onDone] on the main thread, whether the
     * fetch worked or not (signed out: at once, nothing is fetched).
     */
    @JvmStatic
    @JvmOverloads
    fun initUserInfo(onDone: () -> Unit = {}) {
        if (!AGV2UserUtils.isLogin()) {
            onDone()
            return
        }
        scope.launch {
            try {
                val response = withContext(Dispatchers.IO) { BaseApi.v2UserAPi.getUserInfo() }
                if (response.isSuccess()) {
                    AGV2UserUtils.updateFromServer(response.data)
                } else {
                    LL.e(TAG, "initUserInfo refused: ${response.code} ${response.message}")
                }
            } catch (e: Exception) {
                LL.e(TAG, "initUserInfo failed: ${e.message}")
            }
            onDone()
        }
    }

    /** Spends the official account's free unlock; the answer says whether it was granted and why not. */
    suspend fun consumeWechatMPFreeUnlock(): NetResponse = BaseApi.v2UserAPi.consumeWeChatMPFreeUnlock()
}
