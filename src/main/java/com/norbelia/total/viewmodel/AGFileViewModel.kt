/*
 * Deletes and uploads files on a remote file service, and each operation first fetches the
 * service's domains through the domain API. For a delete, the returned "others" domain is stored
 * in RetrofitUrlManager under "api_domain_others" before the repository call is made. An upload
 * instead posts a multipart form straight to the returned uploads host, using a shared OkHttp
 * client. Upload work runs on the IO dispatcher in viewModelScope. Every upload callback is posted
 * to the main dispatcher and dropped once the given LifecycleOwner is DESTROYED, so callers see
 * results only through the lambdas they pass in.
 */
package com.norbelia.total.viewmodel

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.norbelia.total.R
import com.norbelia.total.bean.FileDomainsBean
import com.norbelia.total.bean.NetDataResponse
import com.norbelia.total.interfacee.net.AGDomainApi
import com.norbelia.total.net.api.BaseApi
import com.norbelia.total.repository.AGFileRepository
import com.norbelia.total.utils.LL
import com.norbelia.total.viewmodel.base.BaseNetViewModel
import java.io.File
import java.net.URLConnection
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okio.BufferedSink
import org.json.JSONObject
import androidx.lifecycle.viewModelScope

/**
 * Both dependencies are injected. Without Hilt (`by viewModels()`), the no-argument constructor
 * supplies them. The companion holds the shared upload client and the helper functions, which
 * take the view model as a parameter so they can use its TAG and viewModelScope.
 */
class AGFileViewModel @Inject constructor(
    private val repository: AGFileRepository,
    private val domainApi: AGDomainApi
) : BaseNetViewModel() {

    constructor() : this(AGFileRepository(), BaseApi.domainApi)

    private val TAG = "AGFileViewModel"

    /**
     * 先获取文件服务域名，再删除远程文件
     */
    fun deleteFile(
        remotePath: String,
        onSuccess: (delete: Boolean) -> Unit,
        onFailed: (msg: String) -> Unit
    ) {
        // The delete request is nested inside the domain lookup's success callback, so it starts
        // only after the "api_domain_others" entry has been stored. If the lookup fails, the flow
        // goes to onFileDomainError and no delete is attempted.
        launchNetRequest(
            block = { domainApi.getFileDomain() },
            onSuccess = {
                RetrofitUrlManager.getInstance().putDomain(
                    "api_domain_others",
                    it.data.others
                )

                launchNetRequest(
                    block = {
                        repository.deleteFile(remotePath)
                    },
                    onSuccess = {
                        val delete = it.data.delete
                        LL.d(TAG, "文件删除状态: $delete")
                        onSuccess.invoke(delete)
                    },
                    onFailed = { _, msg ->
                        LL.e(TAG, "文件删除失败: $msg")
                        onFailed.invoke(msg)
                    }
                )
            },
            onFailed = { code, msg ->
                onFileDomainError(this, onFailed, code, msg)
            }
        )
    }

    /**
     * 上传文件到文件服务器（使用 OkHttp 直传，支持实时进度回调）
     *
     * 先获取文件上传域名，再通过 OkHttp MultipartBody 以流式上传文件。
     * - 进度回调通过自定义 RequestBody.writeTo() 获取真实写入进度
     * - LifecycleOwner 检查防止宿主销毁后执行 UI 回调
     * - OkHttp 直传使用 180s 写超时，适用于大文件
     */
    fun uploadLargeFile(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        file: File,
        remotePath: String,
        onSuccess: (url: String) -> Unit,
        onFailed: (msg: String) -> Unit,
        onProgress: (progress: Int) -> Unit,
    ) {
        // Only the application context is carried into the asynchronous callbacks, which use it
        // just to resolve the generic failure string.
        val appContext = context.applicationContext
        // A missing file, a directory or an empty file fails at once, on the caller's thread,
        // before any network call and without a lifecycle check.
        if (!file.exists() || !file.isFile || file.length() <= 0L) {
            onFailed.invoke(appContext.getString(R.string.uc_upload_fail))
            return
        }

        // The domain lookup comes first. On success, the uploads host from the response drives the
        // OkHttp upload. On failure, the message is forwarded only if the owner is not destroyed.
        launchNetRequest(
            block = { domainApi.getFileDomain() },
            onSuccess = {
                onUploadDomainReceived(
                    lifecycleOwner,
                    onFailed,
                    appContext,
                    file,
                    this,
                    remotePath,
                    onSuccess,
                    onProgress,
                    it
                )
            },
            onFailed = { code, msg ->
                onUploadDomainError(this, lifecycleOwner, onFailed, code, msg)
            }
        )
    }

    companion object {

        /**
         * OkHttpClient for file upload with long timeouts.
         */
        private val uploadOkHttpClient: OkHttpClient by lazy {
            // Built once on first use and shared by every upload: it allows 30 s to connect and
            // 180 s each to write the body and read the reply, and it enables retry on connection
            // failure.
            OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(180, TimeUnit.SECONDS)
                .readTimeout(180, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build()
        }

        /**
         * Used by deleteFile. It passes the lookup message to onFailed unchanged, with no
         * lifecycle check.
         */
        private fun onFileDomainError(
            viewModel: AGFileViewModel,
            onFailed: (msg: String) -> Unit,
            code: Int,
            msg: String
        ) {
            LL.e(viewModel.TAG, "文件获取域名失败: $msg")
            onFailed.invoke(msg)
        }

        private fun onUploadDomainReceived(
            lifecycleOwner: LifecycleOwner,
            onFailed: (msg: String) -> Unit,
            appContext: Context,
            file: File,
            viewModel: AGFileViewModel,
            remotePath: String,
            onSuccess: (url: String) -> Unit,
            onProgress: (progress: Int) -> Unit,
            bean: NetDataResponse<FileDomainsBean>
        ) {
            // Whitespace and trailing slashes are removed so the appended path gets exactly one
            // separator; a value like " x// " becomes "x", which then yields "x/api/files/upload".
            val uploadBaseUrl = bean.data.uploads.trim().trimEnd('/')
            // A blank uploads value ends the flow with the generic failure string, and no request
            // is sent.
            if (uploadBaseUrl.isEmpty()) {
                if (lifecycleOwner.lifecycle.currentState != androidx.lifecycle.Lifecycle.State.DESTROYED) {
                    onFailed.invoke(appContext.getString(R.string.uc_upload_fail))
                }
                return
            }

            val uploadUrl = "$uploadBaseUrl/api/files/upload"

            // The content type is guessed from the file name's extension, with
            // application/octet-stream as the fallback. toMediaTypeOrNull returns null for a
            // string it cannot parse, and the part then carries no type.
            val mediaType: MediaType? =
                (URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream")
                    .toMediaTypeOrNull()

            // All blocking work, including the synchronous execute call below, runs on the IO
            // dispatcher inside viewModelScope.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                // A streaming body: OkHttp calls writeTo while sending, so the file is copied in
                // 16 KB chunks straight into the sink rather than loaded whole. Progress therefore
                // tracks the bytes actually handed to the sink.
                val requestBody = object : RequestBody() {
                    override fun contentType(): MediaType? = mediaType

                    // The declared length must equal the bytes writeTo produces, so the file must
                    // not change size during the upload.
                    override fun contentLength(): Long = file.length()

                    override fun writeTo(sink: BufferedSink) {
                        // Clamped to at least 1 so the percentage division below can never divide
                        // by zero.
                        val totalBytes = max(file.length(), 1L)
                        val buffer = ByteArray(16 * 1024)
                        // These counters are local to each writeTo call, so if the body is written
                        // again, progress restarts from 0.
                        var uploadedBytes = 0L
                        var lastProgress = -1
                        var lastEmitTime = 0L
                        file.inputStream().use { input ->
                            while (true) {
                                val read = input.read(buffer)
                                if (read == -1) break

                                sink.write(buffer, 0, read)
                                uploadedBytes += read

                                // The percentage of bytes written, truncated. For example, 8192
                                // bytes of a 20480-byte file gives 8192*100/20480 = 40. coerceIn
                                // keeps the value within 0..100 even if more bytes are read than
                                // the total.
                                val progress =
                                    ((uploadedBytes * 100L) / totalBytes).toInt().coerceIn(0, 100)
                                val now = System.currentTimeMillis()

                                // 进度变化时最多每 80ms 回调一次，100% 始终回调
                                if (progress != lastProgress && (now - lastEmitTime >= 80 || progress == 100)) {
                                    lastProgress = progress
                                    lastEmitTime = now
                                    // Each emitted value gets its own main-thread coroutine, so
                                    // writing never waits on the UI callback. Because progress is
                                    // a val captured per iteration, each coroutine delivers the
                                    // value it was created with.
                                    viewModel.viewModelScope.launch(Dispatchers.Main) {
                                        if (lifecycleOwner.lifecycle.currentState != androidx.lifecycle.Lifecycle.State.DESTROYED) {
                                            onProgress.invoke(progress)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Any exception from building the request, executing it or handling the response
                // lands in the outer catch.
                try {
                    val multipartBody = MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("path", remotePath)
                        .addFormDataPart("file", file.name, requestBody)
                        .build()

                    val request = okhttp3.Request.Builder()
                        .url(uploadUrl)
                        .post(multipartBody)
                        .build()

                    // execute blocks this IO thread. The request body, and with it every progress
                    // emission, is written during this call.
                    val response = uploadOkHttpClient.newCall(request).execute()
                    response.use { resp ->
                        val bodyStr = resp.body?.string() ?: ""
                        if (!resp.isSuccessful) {
                            LL.e(
                                viewModel.TAG,
                                "文件上传 HTTP 失败: code=${resp.code}, body=$bodyStr"
                            )
                            withContext(Dispatchers.Main) {
                                if (lifecycleOwner.lifecycle.currentState != androidx.lifecycle.Lifecycle.State.DESTROYED) {
                                    // A non-2xx response reports only the status, such as "HTTP
                                    // 500", and leaves the server body out of the message.
                                    onFailed.invoke("HTTP ${resp.code}")
                                }
                            }
                            // return@use leaves only the use block, which closes the response.
                            // Nothing follows it in the coroutine, so the flow ends here.
                            return@use
                        }

                        val json: JSONObject
                        try {
                            json = JSONObject(bodyStr)
                        } catch (e: Exception) {
                            LL.e(
                                viewModel.TAG,
                                "文件上传响应解析失败: ${e.message}, body=$bodyStr"
                            )
                            withContext(Dispatchers.Main) {
                                if (lifecycleOwner.lifecycle.currentState != androidx.lifecycle.Lifecycle.State.DESTROYED) {
                                    onFailed.invoke(appContext.getString(R.string.uc_upload_fail))
                                }
                            }
                            return@use
                        }

                        // A missing code reads as 0 and counts as failure. Only 200 and 20000
                        // count as success, and this check is separate from the HTTP status.
                        val code = json.optInt("code", 0)
                        if (code != 200 && code != 20000) {
                            withContext(Dispatchers.Main) {
                                if (lifecycleOwner.lifecycle.currentState != androidx.lifecycle.Lifecycle.State.DESTROYED) {
                                    onFailed.invoke(
                                        json.optString(
                                            "message",
                                            appContext.getString(R.string.uc_upload_fail)
                                        )
                                    )
                                }
                            }
                            return@use
                        }

                        // Success requires a non-empty data.path. If data or path is missing, the
                        // flow goes to onFailed with the server's message, or the generic string
                        // when there is no message.
                        val result = json.optJSONObject("data")
                        val path = result?.optString("path", "") ?: ""
                        withContext(Dispatchers.Main) {
                            if (lifecycleOwner.lifecycle.currentState != androidx.lifecycle.Lifecycle.State.DESTROYED) {
                                if (path.isNotEmpty()) {
                                    onSuccess.invoke(path)
                                } else {
                                    onFailed.invoke(
                                        json.optString(
                                            "message",
                                            appContext.getString(R.string.uc_upload_fail)
                                        )
                                    )
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    LL.e(viewModel.TAG, "上传失败: ${e.message}")
                    // Failures such as timeouts, connection errors or file read errors end here.
                    // The exception message is reported, or the generic string when that message
                    // is null.
                    withContext(Dispatchers.Main) {
                        if (lifecycleOwner.lifecycle.currentState != androidx.lifecycle.Lifecycle.State.DESTROYED) {
                            onFailed.invoke(e.message ?: appContext.getString(R.string.uc_upload_fail))
                        }
                    }
                }
            }
        }

        /**
         * The upload counterpart of onFileDomainError: it forwards the message the same way, but
         * skips the callback once the owner is DESTROYED.
         */
        private fun onUploadDomainError(
            viewModel: AGFileViewModel,
            lifecycleOwner: LifecycleOwner,
            onFailed: (msg: String) -> Unit,
            code: Int,
            msg: String
        ) {
            LL.e(viewModel.TAG, "文件获取域名失败: $msg")
            if (lifecycleOwner.lifecycle.currentState != androidx.lifecycle.Lifecycle.State.DESTROYED) {
                onFailed.invoke(msg)
            }
        }
    }
}
