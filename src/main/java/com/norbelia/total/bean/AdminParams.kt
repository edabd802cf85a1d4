/*
 * The app's settings held by the back end: VIP prices (1, 3, 12 months and permanent), the VIP
 * privileges text (HTML), whether the help entry is shown (openHelp == 1) and the app's slogan.
 */
package com.norbelia.total.bean

data class AdminParams(
    val permanent_price: Double = 0.0,
    val month_price_12: Double = 0.0,
    val month_price_3: Double = 0.0,
    val month_price_1: Double = 0.0,
    val vip_membership_privileges: String? = null,
    val openHelp: Int = 0,
    val app_desc: String = "",
)
