/*
 * The free-trial quota as the back end states it: whether trials are offered and how many are left.
 */
package com.norbelia.total.bean

data class TrialQuotaBean(
    val enabled: Boolean = false,
    val remaining_count: Int = 0,
)
