/*
 * The contact screen's state: the customer-service details from the back end, or the failure
 * that a retry starts over.
 */
package com.norbelia.total.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.norbelia.total.bean.AGContactBean
import com.norbelia.total.net.api.BaseApi
import com.norbelia.total.viewmodel.base.BaseNetViewModel

class AGContactViewModel : BaseNetViewModel() {
    /** The details once loaded; null while loading or after a failure. */
    var contact by mutableStateOf<AGContactBean?>(null)
        private set
    var loading by mutableStateOf(false)
        private set
    /** The last failure's message; null when the last load worked or one is running. */
    var error by mutableStateOf<String?>(null)
        private set

    /** Loads the details (again); does nothing while a load runs. */
    fun load() {
        if (loading) return
        loading = true
        error = null
        launchNetRequest(
            block = { BaseApi.v2UserAPi.getContactInfo() },
            onSuccess = {
                loading = false
                val data = it.data
                if (data == null || data.email.isBlank()) error = networkErrorText() else contact = data
            },
            onFailed = { _, msg ->
                loading = false
                error = msg
            },
        )
    }
}
