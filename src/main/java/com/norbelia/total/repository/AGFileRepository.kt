/*
 * Remote files: the calls AGFileViewModel makes on the file service (uploads go straight through
 * OkHttp in the view model).
 */
package com.norbelia.total.repository

import com.norbelia.total.bean.FileDeleteBean
import com.norbelia.total.bean.NetDataResponse
import com.norbelia.total.net.api.BaseApi

class AGFileRepository {
    suspend fun deleteFile(remotePath: String): NetDataResponse<FileDeleteBean> =
        BaseApi.fileApi.deleteFile(remotePath)
}
