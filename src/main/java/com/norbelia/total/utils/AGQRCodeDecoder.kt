/*
 * Finds and reads a QR code (or another barcode ZXing knows) in an image, e.g. one picked from
 * the album.
 */
package com.norbelia.total.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.LuminanceSource
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.GlobalHistogramBinarizer
import com.google.zxing.common.HybridBinarizer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException

object AGQRCodeDecoder {
    /** Larger images are scaled down to about this many pixels on their longer side first. */
    private const val MAX_SIDE = 2048

    /**
     * Reads the image at [uri] and decodes the code in it (off the main thread). Fails when the
     * image cannot be read or holds no code that can be read.
     */
    suspend fun decodeFromUri(context: Context, uri: Uri): Result<String> = withContext(Dispatchers.IO) {
        runCatching {
            val bitmap = loadBitmap(context, uri) ?: throw IOException("Cannot read image $uri")
            try {
                decodeBitmap(bitmap)
            } finally {
                bitmap.recycle()
            }
        }
    }

    /** Decodes the code in [bitmap]; throws NotFoundException when there is none. */
    @JvmStatic
    fun decodeBitmap(bitmap: Bitmap): String {
        val width = bitmap.width
        val height = bitmap.height
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        val source = RGBLuminanceSource(width, height, pixels)
        val hints = mapOf(
            DecodeHintType.TRY_HARDER to true,
            DecodeHintType.CHARACTER_SET to "UTF-8",
        )
        // A plain code, then one on an uneven background, then white on black.
        val attempts: List<(LuminanceSource) -> BinaryBitmap> = listOf(
            { BinaryBitmap(HybridBinarizer(it)) },
            { BinaryBitmap(GlobalHistogramBinarizer(it)) },
        )
        for (candidate in listOf<LuminanceSource>(source, source.invert())) {
            for (binarize in attempts) {
                val reader = MultiFormatReader()
                try {
                    return reader.decode(binarize(candidate), hints).text
                } catch (_: Exception) {
                    // try the next way
                } finally {
                    reader.reset()
                }
            }
        }
        throw NotFoundException.getNotFoundInstance()
    }

    private fun loadBitmap(context: Context, uri: Uri): Bitmap? {
        val resolver = context.contentResolver
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        val stream = resolver.openInputStream(uri) ?: throw IOException("Cannot open $uri")
        stream.use { BitmapFactory.decodeStream(it, null, bounds) }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        var sample = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) sample *= 2
        val options = BitmapFactory.Options().apply {
            inSampleSize = sample
            inPreferredConfig = Bitmap.Config.ARGB_8888
        }
        return resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
    }
}
