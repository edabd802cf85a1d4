/*
 * Stands in for UCrop's crop screen (see UCrop.kt): no screen; it crops the input image as asked
 * (EXIF orientation applied, the largest centred part with the aspect ratio, scaled down to the
 * maximum size), writes it as JPEG to the output Uri, sets the result and finishes.
 */
package com.yalantis.ucrop

import android.app.Activity
import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.io.IOException
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class UCropActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            @Suppress("DEPRECATION")
            val input = intent.getParcelableExtra<Uri>(UCrop.EXTRA_INPUT_URI) ?: throw IllegalArgumentException("No input image")
            @Suppress("DEPRECATION")
            val output = intent.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI) ?: throw IllegalArgumentException("No output Uri")
            val cropped = crop(input)
            val quality = intent.getIntExtra(UCrop.EXTRA_COMPRESSION_QUALITY, 90).coerceIn(0, 100)
            val stream = if (output.scheme == ContentResolver.SCHEME_FILE) File(output.path!!).outputStream()
            else contentResolver.openOutputStream(output) ?: throw IOException("Cannot write $output")
            stream.use { if (!cropped.compress(Bitmap.CompressFormat.JPEG, quality, it)) throw IOException("Cannot encode the crop") }
            UCrop.resultOk(this, output, cropped.width, cropped.height)
        } catch (e: Exception) {
            UCrop.resultError(this, e)
        }
        finish()
    }

    private fun crop(input: Uri): Bitmap {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        open(input).use { BitmapFactory.decodeStream(it, null, bounds) }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) throw IOException("Not an image: $input")
        val degrees = runCatching { open(input).use { ExifInterface(it).rotationDegrees } }.getOrDefault(0)
        val turned = degrees == 90 || degrees == 270
        val w = if (turned) bounds.outHeight else bounds.outWidth
        val h = if (turned) bounds.outWidth else bounds.outHeight

        val rect = centreCrop(w, h, intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f), intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f))
        val (tw, th) = fitWithin(rect.width(), rect.height(), intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0), intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0))

        // decode at the smallest power-of-two sample that still gives the target size
        var sample = 1
        while (rect.width() / (sample * 2) >= tw && rect.height() / (sample * 2) >= th) sample *= 2
        var source = open(input).use { BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sample }) }
            ?: throw IOException("Cannot decode $input")
        if (degrees != 0) {
            source = Bitmap.createBitmap(source, 0, 0, source.width, source.height, Matrix().apply { postRotate(degrees.toFloat()) }, true)
        }
        val fx = source.width.toFloat() / w
        val fy = source.height.toFloat() / h
        val from = Rect((rect.left * fx).roundToInt(), (rect.top * fy).roundToInt(),
            (rect.right * fx).roundToInt().coerceAtMost(source.width), (rect.bottom * fy).roundToInt().coerceAtMost(source.height))
        val result = Bitmap.createBitmap(tw, th, Bitmap.Config.ARGB_8888)
        Canvas(result).drawBitmap(source, from, Rect(0, 0, tw, th), Paint(Paint.FILTER_BITMAP_FLAG))
        return result
    }

    private fun open(uri: Uri) = contentResolver.openInputStream(uri) ?: throw IOException("Cannot read $uri")

    companion object {
        /** The largest part of a [w] x [h] image with the aspect ratio [x]:[y], centred; the whole image without a ratio. */
        internal fun centreCrop(w: Int, h: Int, x: Float, y: Float): Rect {
            if (x <= 0f || y <= 0f) return Rect(0, 0, w, h)
            val ratio = x / y
            val cw: Int
            val ch: Int
            if (w.toFloat() / h > ratio) {
                ch = h
                cw = max(1, min(w, (h * ratio).roundToInt()))
            } else {
                cw = w
                ch = max(1, min(h, (w / ratio).roundToInt()))
            }
            val left = (w - cw) / 2
            val top = (h - ch) / 2
            return Rect(left, top, left + cw, top + ch)
        }

        /** [w] x [h] scaled down (never up, aspect kept) to fit [maxW] x [maxH]; no limit when either is 0 or less. */
        internal fun fitWithin(w: Int, h: Int, maxW: Int, maxH: Int): Pair<Int, Int> {
            if (maxW <= 0 || maxH <= 0 || (w <= maxW && h <= maxH)) return w to h
            val scale = min(maxW.toFloat() / w, maxH.toFloat() / h)
            return max(1, (w * scale).roundToInt()) to max(1, (h * scale).roundToInt())
        }
    }
}
