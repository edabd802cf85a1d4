/*
 * The signed-in user's points (integral) balance.
 */
package com.norbelia.total.bean

data class IntegralBean(
    val integral: Long = 0,
)
