/*
 * The AI chat history list: pages loaded from the back end one after the other, and deletions
 * made there.
 */
package com.norbelia.total.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.norbelia.total.R
import com.norbelia.total.bean.AGAiChatHistoryBean
import com.norbelia.total.net.api.BaseApi
import com.norbelia.total.utils.ToastUtils
import com.norbelia.total.viewmodel.base.BaseNetViewModel

class AGAiChatHistoryViewModel : BaseNetViewModel() {
    val chats = mutableStateListOf<AGAiChatHistoryBean>()
    var loading by mutableStateOf(false)
        private set
    /** Whether the back end has more pages than those loaded. */
    var hasMore by mutableStateOf(true)
        private set
    /** The last page load's failure; loadMore tries that page again. */
    var error by mutableStateOf<String?>(null)
        private set
    private var nextPage = 1

    /** Loads the next page; does nothing while one loads or when all are loaded. */
    fun loadMore() {
        if (loading || !hasMore) return
        loading = true
        error = null
        launchNetRequest(
            block = { BaseApi.v2UserAPi.getAiChatHistory(nextPage, PAGE_SIZE) },
            onSuccess = {
                loading = false
                val page = it.data
                chats += page?.list.orEmpty().filter { chat -> chats.none { c -> c.id == chat.id } }
                hasMore = page?.has_more == true
                nextPage++
            },
            onFailed = { _, msg ->
                loading = false
                error = msg
            },
        )
    }

    /** Deletes [chat] on the back end, then from the list. */
    fun delete(chat: AGAiChatHistoryBean) {
        launchNetRequest(
            block = { BaseApi.v2UserAPi.deleteAiChatHistory(chat.id) },
            onSuccess = {
                chats.remove(chat)
                ToastUtils.showRes(R.string.ai_chat_deleted)
            },
            onFailed = { _, msg -> ToastUtils.showText(msg) },
        )
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
