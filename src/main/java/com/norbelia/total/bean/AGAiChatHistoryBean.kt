/*
 * The signed-in user's AI chats as the back end lists them (api/v2/ai/chat/history): one page of
 * chats, newest first, and whether more pages follow.
 */
package com.norbelia.total.bean

data class AGAiChatHistoryBean(
    val id: String = "",
    val title: String = "",
    val last_message: String = "",
    /** When the chat last changed, in milliseconds since the epoch. */
    val update_time: Long = 0L,
)

data class AGAiChatHistoryPage(
    val list: List<AGAiChatHistoryBean> = emptyList(),
    val has_more: Boolean = false,
)
