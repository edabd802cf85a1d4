/*
 * The file service's API (Retrofit). Its calls go to the "others" domain that the domain lookup
 * returned and that AGFileViewModel stored in RetrofitUrlManager as "api_domain_others".
 */
package com.norbelia.total.interfacee.net

import com.norbelia.total.bean.FileDeleteBean
import com.norbelia.total.bean.NetDataResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

interface AGFileApi {
    /** Deletes the stored file at [path]; data.delete tells whether one was removed. */
    @Headers("Domain-Name: api_domain_others")
    @FormUrlEncoded
    @POST("api/files/delete")
    suspend fun deleteFile(@Field("path") path: String): NetDataResponse<FileDeleteBean>
}
