/*
 * Base of the view models that call the back end. launchNetRequest runs a call off the main
 * thread in viewModelScope and hands its answer back on the main thread: onSuccess when the back
 * end accepted it (NetResponse.isSuccess()), otherwise onFailed(code, message) with the answer's
 * code and message. A non-2xx status gives (status, "HTTP <status>"); a network or parsing failure
 * gives (-1, the exception's message or the generic network error text).
 */
package com.norbelia.total.viewmodel.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norbelia.total.AnGuo
import com.norbelia.total.R
import com.norbelia.total.bean.NetResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException

open class BaseNetViewModel : ViewModel() {

    fun <T : NetResponse> launchNetRequest(
        block: suspend () -> T,
        onSuccess: (T) -> Unit,
        onFailed: (code: Int, msg: String) -> Unit = { _, _ -> },
    ): Job = viewModelScope.launch {
        val result = try {
            withContext(Dispatchers.IO) { block() }
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            onFailed(e.code(), "HTTP ${e.code()}")
            return@launch
        } catch (e: Exception) {
            onFailed(-1, e.message ?: networkErrorText())
            return@launch
        }
        if (result.isSuccess()) {
            onSuccess(result)
        } else {
            onFailed(result.code, result.message.ifBlank { networkErrorText() })
        }
    }

    protected fun networkErrorText(): String =
        runCatching { AnGuo.application.getString(R.string.network_error_tip) }.getOrDefault("Network error")
}
