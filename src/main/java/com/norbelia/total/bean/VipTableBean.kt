/*
 * One tab of the VIP unlock popup: its title and headline (string resources), a description
 * line, and the unlock route it offers.
 */
package com.norbelia.total.bean

import androidx.annotation.StringRes

data class VipTableBean(
    @param:StringRes val title: Int,
    @param:StringRes val frequency: Int,
    val desc: String,
    val type: VipType,
)
