/*
 * The signed-in user as the back end describes it (only the fields that the app reads).
 */
package com.norbelia.total.bean

data class AGV2UserInfo(
    val isVip: Boolean = false,
    val isPermanentVIP: Boolean = false,
)
