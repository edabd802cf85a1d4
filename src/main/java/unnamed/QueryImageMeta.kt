/*
 * Collects the metadata of an image URI. The display name and byte size come from the content
 * provider or the file system, and the pixel bounds come from a bounds-only decode. The upscaler's
 * rotation reader then corrects the width and height for orientation. Everything runs inside
 * runCatching, so a thrown exception yields null instead of metadata, and so does an undecodable
 * stream.
 */
package unnamed

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.OpenableColumns
import com.norbelia.enlarge.model.DemoSceneId
import com.norbelia.enlarge.model.SourceImageMeta

object QueryImageMeta {
    suspend operator fun invoke(upscaler: ImageUpscaler, context: Context, uri: Uri): SourceImageMeta? = runCatching {
        val resolver = context.contentResolver
        var displayName = ""
        var size = 0L
        // For content URIs the name and size columns are read from the first row, and a missing
        // column (index -1) keeps the default.
        if ("content".equals(uri.scheme, ignoreCase = true)) {
            resolver.query(
                uri,
                arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE),
                null,
                null,
                null,
            )?.use { c ->
                if (c.moveToFirst()) {
                    val ni = c.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    if (ni >= 0) displayName = c.getString(ni).orEmpty()
                    val si = c.getColumnIndex(OpenableColumns.SIZE)
                    if (si >= 0) size = c.getLong(si)
                }
            }
        } else if ("file".equals(uri.scheme, ignoreCase = true)) {
            val path = uri.path
            if (path != null) {
                val f = java.io.File(path)
                displayName = f.name
                size = f.length()
            }
        }
        // With no usable name, the URI's last segment is used, or else a timestamped name: photo_
        // followed by the current milliseconds.
        if (displayName.isBlank()) {
            displayName = uri.lastPathSegment?.substringAfterLast('/')?.takeIf { it.isNotBlank() }
                ?: ("photo_" + System.currentTimeMillis())
        }
        // Only the bounds are decoded here, not the pixels.
        val opts = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        resolver.openInputStream(uri)?.use { s -> BitmapFactory.decodeStream(s, null, opts) }
        // A zero width or height means the stream could not be opened or decoded, so no metadata
        // is returned.
        if (opts.outWidth <= 0 || opts.outHeight <= 0) return@runCatching null
        // A quarter-turn rotation swaps the decoded width and height.
        val rotDeg = upscaler.readExifRotation(context, uri)
        val effW = if (rotDeg == 90 || rotDeg == 270) opts.outHeight else opts.outWidth
        val effH = if (rotDeg == 90 || rotDeg == 270) opts.outWidth else opts.outHeight
        val mime = resolver.getType(uri).orEmpty().lowercase()
        // Alpha is judged from the MIME type alone: PNG and WebP count as possibly transparent,
        // and any other type, including an unknown one, does not.
        val hasAlpha = mime.endsWith("png") || mime.endsWith("webp")
        SourceImageMeta(
            isDemo = false,
            demoScene = DemoSceneId.LANDSCAPE,
            sourceUri = uri.toString(),
            displayName = displayName,
            origWidth = effW,
            origHeight = effH,
            origBytes = size,
            hasAlpha = hasAlpha,
        )
    }.getOrNull()
}
