/*
 * Bitmap helpers: saving an image (a QR code, a result) into the device's picture gallery.
 */
package com.norbelia.total.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.norbelia.total.R
import java.io.File

object BitmapUtil {
    private const val TAG = "BitmapUtil"

    /**
     * Saves [bitmap] as a PNG in the gallery (Pictures/<app name>), tells the user whether it
     * worked and returns where it went (null when it failed).
     */
    @JvmStatic
    fun saveImageToGallery(context: Context, bitmap: Bitmap): Uri? {
        // Any exception from insert becomes null after being logged, including the error and check
        // failures there. The toast below then reports failure instead of the call throwing.
        val uri = runCatching { insert(context, bitmap) }
            .onFailure { LL.e(TAG, "saveImageToGallery failed: ${it.message}") }
            .getOrNull()
        ToastUtils.show(if (uri != null) R.string.ag_image_saved_to_gallery else R.string.ag_image_save_failed)
        return uri
    }

    private fun insert(context: Context, bitmap: Bitmap): Uri {
        val album = context.getString(R.string.app_name)
        // The name comes from the clock in milliseconds, so two saves in the same millisecond get
        // the same name.
        val name = "IMG_" + System.currentTimeMillis() + ".png"
        // From Android 10 on, the image goes in through MediaStore under a relative path. Older
        // versions write a file straight into the public Pictures folder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val resolver = context.contentResolver
            val values = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, name)
                put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + album)
                // IS_PENDING 1 keeps the entry hidden from other apps while its bytes are written.
                // It is set back to 0 only after the write succeeded.
                put(MediaStore.Images.Media.IS_PENDING, 1)
            }
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                ?: error("MediaStore refused the image")
            try {
                // A null stream and a false result from compress both end up as written = false,
                // and check then throws.
                val written = resolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } ?: false
                check(written) { "Could not write the image" }
                values.clear()
                values.put(MediaStore.Images.Media.IS_PENDING, 0)
                resolver.update(uri, values, null, null)
            } catch (e: Exception) {
                // The row inserted above is removed on any failure, so no empty entry stays in the
                // gallery. The exception is then rethrown to saveImageToGallery.
                resolver.delete(uri, null, null)
                throw e
            }
            return uri
        }
        @Suppress("DEPRECATION")
        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), album)
        // The album folder is created only when it is missing. The check fails when mkdirs cannot
        // create it.
        check(dir.isDirectory || dir.mkdirs()) { "Cannot create $dir" }
        val file = File(dir, name)
        val written = file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        check(written) { "Could not write the image" }
        // Registers the new file so that gallery apps list it. No callback is given and nothing
        // waits for the scan.
        MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), arrayOf("image/png"), null)
        return Uri.fromFile(file)
    }
}
