/*
 * Analytics of the VIP funnel (page_enter, select_goods, checkout_click, order_create_*,
 * dialog_*...). No analytics SDK is part of this build: each event is written to the log.
 */
package com.norbelia.total.tracker

import com.norbelia.total.utils.LL

object AppTracker {
    private const val TAG = "AppTracker"

    /**
     * Records a VIP event: [level] is the tier (1-4), [money] its price, [payMethod] the channel or
     * mode, [extra] any further fields; [flush] asks for the event to be sent at once.
     */
    @JvmStatic
    @JvmOverloads
    fun trackVipEvent(
        event: String,
        level: String? = null,
        money: Double? = null,
        payMethod: String? = null,
        extra: Map<String, Any?>? = null,
        flush: Boolean = false,
    ) {
        val fields = buildList {
            level?.let { add("level=$it") }
            money?.let { add("money=$it") }
            payMethod?.let { add("pay_method=$it") }
            extra?.forEach { (k, v) -> add("$k=$v") }
            if (flush) add("flush")
        }
        LL.d(TAG, "vip_event $event ${fields.joinToString(" ")}".trimEnd())
    }
}
