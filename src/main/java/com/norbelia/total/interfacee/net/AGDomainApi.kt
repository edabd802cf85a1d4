/*
 * The file service's domain lookup (Retrofit): where file calls and uploads go.
 */
package com.norbelia.total.interfacee.net

import com.norbelia.total.bean.FileDomainsBean
import com.norbelia.total.bean.NetDataResponse
import retrofit2.http.GET

interface AGDomainApi {
    @GET("api/files/domain")
    suspend fun getFileDomain(): NetDataResponse<FileDomainsBean>
}
