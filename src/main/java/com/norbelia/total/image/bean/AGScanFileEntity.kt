/*
 * One picked media file as the app handles it: where it is (its Uri, and its path when it is a
 * plain file) and what the content resolver tells about it.
 */
package com.norbelia.total.image.bean

import android.net.Uri

data class AGScanFileEntity(
    val uri: Uri,
    /** The file's path when [uri] is a file Uri, else null. */
    val path: String?,
    val name: String,
    val mimeType: String?,
    /** Size in bytes; -1 when unknown. */
    val size: Long,
)
