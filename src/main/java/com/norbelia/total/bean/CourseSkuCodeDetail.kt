/*
 * A VIP order as the back end created it: prepay_id is the payment channel's order handle (for
 * the in-app pay SDKs), courseSkuCode the order's code (drawn as a QR code for QR payment).
 */
package com.norbelia.total.bean

data class CourseSkuCodeDetail(
    val prepay_id: String = "",
    val courseSkuCode: String = "",
)
