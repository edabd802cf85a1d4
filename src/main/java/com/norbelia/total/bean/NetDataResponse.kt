/*
 * A back-end answer with a payload in `data`. Gson fills `data` from the JSON; a refused call may
 * leave it null even where T is declared non-null, so read it only after isSuccess().
 */
package com.norbelia.total.bean

@Suppress("UNCHECKED_CAST")
class NetDataResponse<T>(
    code: Int = 0,
    message: String = "",
    val data: T = null as T,
) : NetResponse(code, message)
