/*
 * Gallery files as plain Files, for code that needs a path (uploads).
 */
package com.norbelia.total.image.utils

import android.content.Context
import com.norbelia.total.image.bean.AGScanFileEntity
import com.norbelia.total.utils.LL
import java.io.File

object GalleryUtils {
    private const val TAG = "GalleryUtils"

    /**
     * The file behind [entity]: its own file when it has a readable path, else a copy of its
     * content in the cache directory (the caller deletes the copy when done). Null when the
     * content cannot be read.
     */
    @JvmStatic
    fun getFileFromScanEntity(context: Context, entity: AGScanFileEntity): File? {
        entity.path?.let { File(it) }?.takeIf { it.isFile && it.canRead() }?.let { return it }
        val safeName = entity.name.replace(Regex("[^A-Za-z0-9._-]"), "_")
        val copy = File(context.cacheDir, "gallery_${System.currentTimeMillis()}_$safeName")
        return try {
            val input = context.contentResolver.openInputStream(entity.uri) ?: return null
            input.use { i -> copy.outputStream().use { o -> i.copyTo(o) } }
            copy
        } catch (e: Exception) {
            LL.e(TAG, "cannot read ${entity.uri}: ${e.message}")
            copy.delete()
            null
        }
    }
}
