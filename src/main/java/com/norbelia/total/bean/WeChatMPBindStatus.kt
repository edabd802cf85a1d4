/*
 * Whether the signed-in user has bound the WeChat official account and may still use its one
 * free unlock.
 */
package com.norbelia.total.bean

data class WeChatMPBindStatus(
    val can_free_unlock: Boolean = false,
    val is_bound: Boolean = false,
)
