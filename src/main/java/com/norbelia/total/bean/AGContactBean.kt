/*
 * How to reach customer service, as the back end gives it (api/v2/app/contact).
 */
package com.norbelia.total.bean

data class AGContactBean(
    val email: String = "",
    val desc: String = "",
)
