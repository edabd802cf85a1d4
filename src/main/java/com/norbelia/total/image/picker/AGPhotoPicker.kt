/*
 * Picking one image: the system photo picker (androidx.activity PickVisualMedia) where the device
 * has one; callers fall back to a GetContent pick otherwise.
 */
package com.norbelia.total.image.picker

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.norbelia.total.image.bean.AGScanFileEntity
import java.io.File

/** Which media the picker offers. */
enum class AGMediaType(internal val visualType: ActivityResultContracts.PickVisualMedia.VisualMediaType) {
    ImageOnly(ActivityResultContracts.PickVisualMedia.ImageOnly),
}

object AGPhotoPicker {
    /** Whether the system photo picker can be used on this device. */
    @JvmStatic
    fun isPhotoPickerAvailable(context: Context): Boolean =
        ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(context)

    /** The picker request for [type]. */
    @JvmStatic
    fun createRequest(type: AGMediaType): PickVisualMediaRequest =
        PickVisualMediaRequest.Builder().setMediaType(type.visualType).build()

    /**
     * Describes the picked [uri]: a file Uri by its path, any other Uri by what the content
     * resolver knows (display name, size, type); unknown values fall back to the Uri's last
     * segment, -1 and null.
     */
    @JvmStatic
    fun uriToScanEntity(context: Context, uri: Uri): AGScanFileEntity {
        val resolver = context.contentResolver
        if (uri.scheme == ContentResolver.SCHEME_FILE) {
            val file = File(uri.path.orEmpty())
            val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase())
            return AGScanFileEntity(uri, file.path, file.name, type, if (file.isFile) file.length() else -1L)
        }
        var name: String? = null
        var size = -1L
        runCatching {
            resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE), null, null, null)?.use { c ->
                if (c.moveToFirst()) {
                    c.getColumnIndex(OpenableColumns.DISPLAY_NAME).takeIf { it >= 0 && !c.isNull(it) }?.let { name = c.getString(it) }
                    c.getColumnIndex(OpenableColumns.SIZE).takeIf { it >= 0 && !c.isNull(it) }?.let { size = c.getLong(it) }
                }
            }
        }
        return AGScanFileEntity(uri, null, name ?: uri.lastPathSegment ?: "file", runCatching { resolver.getType(uri) }.getOrNull(), size)
    }
}

/**
 * Registers a single-image photo picker on [activity] (call it before the activity starts, e.g.
 * in a property initialiser); [onPicked] gets the picked image, or null when the pick was
 * cancelled.
 */
fun registerForSinglePhotoPicker(
    activity: ComponentActivity,
    onPicked: (Uri?) -> Unit,
): ActivityResultLauncher<PickVisualMediaRequest> =
    activity.registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri -> onPicked(uri) }
