/*
 * The file service's domains: `others` serves the file API (delete), `uploads` takes uploads.
 */
package com.norbelia.total.bean

data class FileDomainsBean(
    val others: String = "",
    val uploads: String = "",
)
