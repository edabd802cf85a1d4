/*
 * The free-trial quota that the back end grants to users who are not VIP. prefetch() asks for it;
 * getCachedSnapshot() gives the last answer, null until one came.
 */
package com.norbelia.total.utils

object AGTrialQuotaManager {
    data class Snapshot(val enabled: Boolean, val remainingCount: Int)

    @Volatile
    private var cached: Snapshot? = null

    @JvmStatic
    fun getCachedSnapshot(): Snapshot? = cached

    /** Asks the back end for the quota; with no back end set up, nothing is cached. */
    @JvmStatic
    fun prefetch() {
    }
}
