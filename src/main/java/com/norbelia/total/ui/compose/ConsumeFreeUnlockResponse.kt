/*
 * Asks the server to spend the free unlock and returns its response unchanged.
 */
package com.norbelia.total.ui.compose

import com.norbelia.total.bean.NetResponse
import com.norbelia.total.net.api.BaseApi

internal suspend fun consumeFreeUnlockResponse(): NetResponse {
    return BaseApi.v2UserAPi.consumeWeChatMPFreeUnlock()
}
