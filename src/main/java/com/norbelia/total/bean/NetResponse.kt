/*
 * The envelope of every answer from the back end: a `code` (200 or 20000 mean success) and a
 * `message` for the user. Answers that carry a payload use NetDataResponse.
 */
package com.norbelia.total.bean

open class NetResponse(
    val code: Int = 0,
    val message: String = "",
) {
    /** True when the back end accepted the call (code 200 or 20000). */
    fun isSuccess(): Boolean = code == 200 || code == 20000
}
