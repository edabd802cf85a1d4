/*
 * The way to the back end. Its base address is a setting: the string resource ag_server_base_url
 * (a loopback default), which the SharedPreferences value "base_url" in "ag_server" overrides
 * (setBaseUrl; tests and the launcher point it at the port their local server took).
 *
 * The Retrofit services are built once against a placeholder host; every request to that host is
 * sent to the base address read at the time of the request, so a changed setting takes effect at
 * once. Requests that name a domain (header "Domain-Name") go where RetrofitUrlManager holds that
 * domain instead. The signed-in user's token travels as "Authorization: Bearer <token>".
 */
package com.norbelia.total.net.api

import android.content.Context
import com.norbelia.total.AnGuo
import com.norbelia.total.R
import com.norbelia.total.interfacee.net.AGDomainApi
import com.norbelia.total.interfacee.net.AGFileApi
import com.norbelia.total.utils.AGV2UserUtils
import java.io.IOException
import java.util.concurrent.TimeUnit
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object BaseApi {
    const val PREFS = "ag_server"
    const val KEY_BASE_URL = "base_url"
    private val PLACEHOLDER: HttpUrl = "http://ag-server.invalid/".toHttpUrl()

    /** The back end's base address now in force (ends with '/'). */
    @JvmStatic
    fun getBaseUrl(): String {
        val app = AnGuo.application
        val override = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_BASE_URL, null)
        val url = if (override.isNullOrBlank()) app.getString(R.string.ag_server_base_url) else override.trim()
        return if (url.endsWith("/")) url else "$url/"
    }

    /** Points the app at another back end ([url] like http://127.0.0.1:18721/); null or blank restores the default. */
    @JvmStatic
    fun setBaseUrl(url: String?) {
        val prefs = AnGuo.application.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
        if (url.isNullOrBlank()) prefs.remove(KEY_BASE_URL) else prefs.putString(KEY_BASE_URL, url.trim())
        prefs.commit()
    }

    /** Sends placeholder-host requests to the base address in force. */
    private val baseUrlInterceptor = Interceptor { chain ->
        val request = chain.request()
        if (request.url.host != PLACEHOLDER.host) return@Interceptor chain.proceed(request)
        val base = try {
            getBaseUrl().toHttpUrl()
        } catch (e: Exception) {
            throw IOException("No back-end address: ${e.message}", e)
        }
        val url = request.url.newBuilder()
            .scheme(base.scheme)
            .host(base.host)
            .port(base.port)
            .encodedPath(base.encodedPath.trimEnd('/') + request.url.encodedPath)
            .build()
        chain.proceed(request.newBuilder().url(url).build())
    }

    private val authInterceptor = Interceptor { chain ->
        val request = chain.request()
        val token = runCatching { AGV2UserUtils.loginParams?.token }.getOrNull()
        if (token.isNullOrEmpty() || request.header("Authorization") != null) {
            chain.proceed(request)
        } else {
            chain.proceed(request.newBuilder().header("Authorization", "Bearer $token").build())
        }
    }

    @JvmStatic
    val okHttpClient: OkHttpClient by lazy {
        RetrofitUrlManager.getInstance().with(OkHttpClient.Builder())
            .addInterceptor(baseUrlInterceptor)
            .addInterceptor(authInterceptor)
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(PLACEHOLDER)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    /** User, app settings, official-account and trial-quota calls. */
    @JvmStatic
    val v2UserAPi: V2UserApi by lazy { retrofit.create(V2UserApi::class.java) }

    /** The file service's domain lookup. */
    @JvmStatic
    val domainApi: AGDomainApi by lazy { retrofit.create(AGDomainApi::class.java) }

    /** The file service (sent to the "api_domain_others" domain). */
    @JvmStatic
    val fileApi: AGFileApi by lazy { retrofit.create(AGFileApi::class.java) }
}
