/*
 * The free-trial quota that the back end grants to users who are not VIP. prefetch() asks for it
 * in the background, refresh() while the caller waits; getCachedSnapshot() gives the last answer,
 * null until one came.
 */
package com.norbelia.total.utils

import com.norbelia.total.net.api.BaseApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object AGTrialQuotaManager {
    data class Snapshot(val enabled: Boolean, val remainingCount: Int)

    private const val TAG = "AGTrialQuotaManager"
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @Volatile
    private var cached: Snapshot? = null

    @JvmStatic
    fun getCachedSnapshot(): Snapshot? = cached

    @JvmStatic
    fun prefetch() {
        scope.launch { refresh() }
    }

    /**
     * Asks the back end for the quota and caches the answer. A refused or failed call leaves the
     * cache as it was.
     */
    suspend fun refresh() {
        try {
            val response = BaseApi.v2UserAPi.getTrialQuota()
            val quota = response.data
            if (response.isSuccess() && quota != null) {
                cached = Snapshot(quota.enabled, quota.remaining_count)
            } else {
                LL.w(TAG, "trial quota refused: ${response.code} ${response.message}")
            }
        } catch (e: Exception) {
            LL.w(TAG, "trial quota not fetched: ${e.message}")
        }
    }
}
