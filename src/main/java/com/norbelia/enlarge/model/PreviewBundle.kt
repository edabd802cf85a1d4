/*
 * Carries before and after bitmaps with their loupe bitmaps, preview and target sizes, a clamped
 * flag, duration and estimated bytes.
 */
package com.norbelia.enlarge.model

import android.graphics.Bitmap

data class PreviewBundle(
    val beforeBitmap: Bitmap,
    val afterBitmap: Bitmap,
    val beforeLoupeBitmap: Bitmap,
    val afterLoupeBitmap: Bitmap,
    val previewWidth: Int,
    val previewHeight: Int,
    val targetWidth: Int,
    val targetHeight: Int,
    val clamped: Boolean,
    val durationMs: Long,
    val estimatedBytes: Long,
)
