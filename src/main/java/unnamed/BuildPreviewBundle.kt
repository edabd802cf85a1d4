/*
 * Produces before/after preview bitmaps for an upscale request on the IO dispatcher. The resampled
 * source pixels and the original-side bitmaps are cached on the shared upscaler under its
 * stateLock. The cache key combines the source, the target size and the alpha handling, so
 * repeated requests for the same image and size skip loading and resampling. Enhancement then
 * always runs on the cached or fresh pixels, and each result becomes a full bitmap and a
 * center-cropped one. Cancellation is checked between the expensive stages.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import com.norbelia.enlarge.model.EnlargeConstants
import com.norbelia.enlarge.model.PreviewBundle
import com.norbelia.enlarge.model.SourceImageMeta
import com.norbelia.enlarge.model.UpscaleParams
import com.norbelia.enlarge.model.EnlargeModelsKt.computeTargetDimensions
import com.norbelia.enlarge.model.EnlargeModelsKt.estimateOutputBytes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

object BuildPreviewBundle {
    suspend operator fun invoke(
        upscaler: ImageUpscaler,
        context: Context,
        meta: SourceImageMeta,
        req: UpscaleParams,
    ): PreviewBundle = kotlinx.coroutines.withContext(Dispatchers.IO) {
        val t0 = android.os.SystemClock.elapsedRealtime()
        val target = computeTargetDimensions(meta.origWidth, meta.origHeight, req)
        val preserveAlpha = req.format == com.norbelia.enlarge.model.OutputFormat.PNG && req.preserveAlpha
        val sourceKey = if (meta.isDemo) "demo:${meta.demoScene.id}" else "uri:${meta.sourceUri}"
        // For example, a URI source with a 4000x3000 target and alpha kept gives
        // uri:<source>|4000x3000|alpha=true. preserveAlpha is true only for PNG output that asks
        // for it.
        val cacheKey = "$sourceKey|${target.width}x${target.height}|alpha=${preserveAlpha}"
        // Reuse the cached source pixels and bitmaps when they were built for the same key.
        val reusable = synchronized(upscaler.stateLock) {
            if (
                upscaler.cachedKey == cacheKey &&
                upscaler.cachedResampledPixels != null &&
                upscaler.cachedBeforeBitmap != null &&
                upscaler.cachedBeforeLoupeBitmap != null
            ) {
                Triple(
                    checkNotNull(upscaler.cachedResampledPixels),
                    checkNotNull(upscaler.cachedBeforeBitmap),
                    checkNotNull(upscaler.cachedBeforeLoupeBitmap),
                )
            } else {
                null
            }
        }
        val resampledPixels: PixelBuffer
        val beforeBitmap: Bitmap
        val beforeLoupeBitmap: Bitmap
        if (reusable != null) {
            resampledPixels = reusable.first
            beforeBitmap = reusable.second
            beforeLoupeBitmap = reusable.third
        } else {
            val source = loadSourceOf(upscaler, context, meta, EnlargeConstants.MAX_PREVIEW_SOURCE_SIDE)
            // Cancellation is checked between the heavy stages, so an abandoned request stops
            // before the cache is written.
            coroutineContext.ensureActive()
            // Fit the long edge within MAX_PREVIEW_OUTPUT_SIDE without enlarging.
            val fs = min(1.0, EnlargeConstants.MAX_PREVIEW_OUTPUT_SIDE / max(target.width, target.height).toDouble())
            // Example: a 2000x1000 target gives fs 0.32 and a 640x320 preview, while a 100x50
            // target keeps fs 1 and becomes 100x64 because each side is at least 64.
            val pw = (target.width * fs).roundToInt().coerceAtLeast(64)
            val ph = (target.height * fs).roundToInt().coerceAtLeast(64)
            val resampled = resampleOf(upscaler, source, pw, ph, preserveAlpha)
            coroutineContext.ensureActive()
            val beforePixels = scalePixels(upscaler, source, pw, ph, preserveAlpha)
            val beforeBmp = bitmapFromPixels(upscaler, beforePixels)
            val beforeLoupeBmp = bitmapFromPixels(upscaler, centerCropPixels(upscaler, beforePixels))
            // The cache is replaced as one unit under the lock, together with the target width, the
            // target height and the clamped flag.
            synchronized(upscaler.stateLock) {
                upscaler.cachedKey = cacheKey
                upscaler.cachedResampledPixels = resampled
                upscaler.setPreviewPixels(beforePixels)
                upscaler.cachedBeforeBitmap = beforeBmp
                upscaler.cachedBeforeLoupeBitmap = beforeLoupeBmp
                upscaler.cachedTargetWidth = target.width
                upscaler.cachedTargetHeight = target.height
                upscaler.cachedTargetClamped = target.clamped
            }
            resampledPixels = resampled
            beforeBitmap = beforeBmp
            beforeLoupeBitmap = beforeLoupeBmp
        }
        // Mode and strengths are not part of the key, so a request that changes only them reuses
        // the cached pixels and repeats just this step.
        val processedFull = enhance(upscaler, resampledPixels, req.mode, req.sharpenStrength, req.denoiseStrength)
        coroutineContext.ensureActive()
        val afterBitmap = bitmapFromPixels(upscaler, processedFull)
        val afterLoupeBitmap = bitmapFromPixels(upscaler, centerCropPixels(upscaler, processedFull))
        PreviewBundle(
            beforeBitmap = beforeBitmap,
            afterBitmap = afterBitmap,
            beforeLoupeBitmap = beforeLoupeBitmap,
            afterLoupeBitmap = afterLoupeBitmap,
            previewWidth = processedFull.width,
            previewHeight = processedFull.height,
            targetWidth = target.width,
            targetHeight = target.height,
            clamped = target.clamped,
            durationMs = max(1L, android.os.SystemClock.elapsedRealtime() - t0),
            estimatedBytes = estimateOutputBytes(target.width, target.height, req.format, req.quality),
        )
    }
}
