/*
 * The signed-in user as the back end describes it (only the fields that the app reads).
 * `token` is the session the back end handed out at sign-in; it goes with every later call.
 */
package com.norbelia.total.bean

data class AGV2UserInfo(
    val isVip: Boolean = false,
    val isPermanentVIP: Boolean = false,
    val token: String = "",
    val phone: String = "",
    val email: String = "",
    val nickname: String = "",
    val avatar: String = "",
    val vipStatusMessage: String = "",
    val can_wechat_mp_free_unlock: Boolean = false,
    val isWechatMPBound: Boolean = false,
    val real_name_masked: String? = null,
) {
    /** Call form of [isVip] (some screens read it as a function). */
    @JvmName("isVipNow")
    fun isVip(): Boolean = isVip

    /** Call form of [isPermanentVIP]. */
    @JvmName("isPermanentVIPNow")
    fun isPermanentVIP(): Boolean = isPermanentVIP

    /** ARGB colour of a VIP's nickname (gold). */
    fun getNickNameColor(): Long = 0xFFD4A017

    /** The phone number with its middle digits hidden, e.g. 138****0000; empty without a phone. */
    fun getFormatPhone(): String =
        if (phone.length >= 7) phone.take(3) + "****" + phone.takeLast(4) else phone
}
