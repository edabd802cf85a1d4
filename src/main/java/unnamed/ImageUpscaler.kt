/*
 * Turns a picked image or a generated demo scene into an enlarged, filtered and encoded file, and
 * also serves previews, result loading, gallery export and sharing. The main path runs
 * upscaleImage, then loadSourcePixels (decode capped at 2048 px and EXIF-rotated), then
 * resamplePixels (separable Lanczos-3 with taps from buildKernelWeights), then enhancePixels
 * (edge-aware denoise, then an unsharp mask with per-mode tweaks). The result becomes a bitmap, is
 * encoded by compressBitmap, and is written both as an app-private file and as a MediaStore copy
 * before a history record is built. Pixels travel as packed ARGB ints inside PixelBuffer and are
 * unpacked everywhere with the same shift-and-mask pattern. Long loops check for coroutine
 * cancellation every 64 rows. The shared mutable state is the set of cache fields that clearCache
 * resets under stateLock, and upscaleImage calls clearCache first.
 */
package unnamed

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.exifinterface.media.ExifInterface
import com.norbelia.enlarge.model.DemoSceneId
import com.norbelia.enlarge.model.EnlargeConstants
import com.norbelia.enlarge.model.OutputFormat
import com.norbelia.enlarge.model.SourceImageMeta
import com.norbelia.enlarge.model.UpscaleHistoryRecord
import com.norbelia.enlarge.model.UpscaleMode
import com.norbelia.enlarge.model.UpscaleParams
import com.norbelia.enlarge.R
import com.norbelia.enlarge.model.EnlargeModelsKt.computeTargetDimensions
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.UUID
import kotlin.coroutines.coroutineContext
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

/**
 * Each processing call works on its own local buffers and arrays, so the fields below are the only
 * state shared between calls.
 */
class ImageUpscaler {

    companion object

    // ─── Shared state ────────────────────────────────────────────────────────────
    internal val stateLock = Any()
    /**
     * Cached key, buffers and bitmaps; clearCache resets them to empty while holding stateLock.
     */
    internal var cachedKey: String = ""
    internal var cachedResampledPixels: PixelBuffer? = null
    private var previewPixels: PixelBuffer? = null

    internal fun setPreviewPixels(pixels: PixelBuffer?) {
        previewPixels = pixels
    }
    internal var cachedBeforeBitmap: Bitmap? = null
    internal var cachedBeforeLoupeBitmap: Bitmap? = null
    internal var cachedTargetHeight: Int = 0
    internal var cachedTargetWidth: Int = 0
    internal var cachedTargetClamped: Boolean = false

    /** Per-output-index filter taps: first source index, tap count and offset into [weights]. */
    private class KernelWeights(
        private val starts: IntArray,
        private val counts: IntArray,
        private val offsets: IntArray,
        private val weights: FloatArray
    ) {
        fun getCounts(): IntArray = counts

        fun getOffsets(): IntArray = offsets

        fun getStarts(): IntArray = starts

        fun getWeights(): FloatArray = weights
    }

    /**
     * Runs the whole job on Dispatchers.Default and returns the history record plus whether a
     * gallery copy was made. The target size comes from the original dimensions in meta, not from
     * the decoded buffer, so a 4000×3000 source decoded down to 2048×1536 is resampled up from
     * that smaller buffer. Cancellation is checked between the heavy stages. A failed decode makes
     * checkNotNull throw IllegalStateException, while a failed gallery insert only leaves
     * galleryUri empty.
     */
    suspend fun upscaleImage(
        context: Context,
        meta: SourceImageMeta,
        params: UpscaleParams
    ): UpscaleResult = withContext(Dispatchers.Default) {
        val startTime = SystemClock.elapsedRealtime()
        clearCache()
        val pixelBuffer = loadSourcePixels(context, meta, EnlargeConstants.MAX_EXPORT_SOURCE_SIDE)
        coroutineContext.ensureActive()

        val target = computeTargetDimensions(meta.origWidth, meta.origHeight, params)
        // Alpha survives only for PNG with preserveAlpha set; every other combination flattens
        // transparent pixels onto white inside the resampler, so JPEG and WebP output never carry
        // partial alpha.
        val preserveAlpha = params.format == OutputFormat.PNG && params.preserveAlpha
        val upscaled = resamplePixels(
            source = checkNotNull(pixelBuffer),
            targetWidth = target.width,
            targetHeight = target.height,
            preserveAlpha = preserveAlpha
        )
        coroutineContext.ensureActive()
        val enhanced = enhancePixels(
            buffer = upscaled,
            mode = params.mode,
            sharpenStrength = params.sharpenStrength,
            denoiseStrength = params.denoiseStrength
        )
        coroutineContext.ensureActive()
        val bitmap = createArgbBitmap(enhanced)

        val bytes = compressBitmap(bitmap, params.format, params.quality)
        // Only the encoded bytes are needed from here on, so the bitmap is recycled at once and
        // must not be touched afterwards.
        bitmap.recycle()

        // Clamped to at least 1 ms so a record never reports a zero duration.
        val durationMs = maxOf(1L, SystemClock.elapsedRealtime() - startTime)
        // A random UUID without dashes, cut to 12 hex characters; it is both the record id and the
        // uniqueness suffix of the file name.
        val taskId = UUID.randomUUID().toString().replace("-", "").take(12)
        val baseName = sanitizeFileName(meta.displayName)
        val scaleTag = params.scaleBadgeText(target.width, target.height).replace("×", "x")
        // For example a source named "IMG 01.png" gives the stem "IMG_01", followed by the scale
        // badge with × replaced by x, the task id and the format's extension.
        val fileName = "${baseName}_${scaleTag}_$taskId.${params.format.extension}"

        // Output lives in app-private storage under filesDir/EnlargeExports; mkdirs runs only when
        // the folder is missing, and the write itself moves to Dispatchers.IO.
        val outDir = File(context.filesDir, "EnlargeExports").apply { if (!exists()) mkdirs() }
        val outFile = File(outDir, fileName)
        withContext(Dispatchers.IO) { outFile.writeBytes(bytes) }

        val mime = params.format.mimeType
        val galleryUri = insertMediaFile(context, bytes, fileName, mime)
        // insertMediaFile returns an empty string on any failure, so a non-blank URI is the only
        // sign that the gallery copy exists.
        val savedToGallery = galleryUri.isNotBlank()

        val record = UpscaleHistoryRecord(
            taskId,
            outFile.absolutePath,
            galleryUri,
            meta.displayName,
            meta.origWidth,
            meta.origHeight,
            target.width,
            target.height,
            params.scaleBadgeText(target.width, target.height),
            params.mode.id,
            params.format.id,
            params.quality,
            params.sharpenStrength,
            params.denoiseStrength,
            preserveAlpha,
            durationMs,
            bytes.size.toLong(),
            System.currentTimeMillis(),
            savedToGallery
        )
        UpscaleResult(record, savedToGallery)
    }

    suspend fun decodeUri(context: Context, uri: Uri): SourceImageMeta? = QueryImageMeta(this, context, uri)

    suspend fun rerunFromHistory(context: Context, record: UpscaleHistoryRecord): UpscaleResult? =
        ResolveHistoryUri(this, context, record)

    suspend fun loadResultBitmap(context: Context, record: UpscaleHistoryRecord): Bitmap? =
        withContext(Dispatchers.Default) {
            // Decodes the stored output through a file URI with the same 2048 px cap as sources,
            // so large results come back downsampled for display; null when the file cannot be
            // decoded.
            decodeSampledBitmap(context, Uri.fromFile(File(record.outputPath)), EnlargeConstants.MAX_EXPORT_SOURCE_SIDE)
        }

    suspend fun loadSourceBitmap(context: Context, uri: Uri): Bitmap? =
        withContext(Dispatchers.IO) {
            // Same decoding path as the pipeline, but run on Dispatchers.IO and returning the
            // Bitmap directly for display.
            decodeSampledBitmap(context, uri, EnlargeConstants.MAX_EXPORT_SOURCE_SIDE)
        }

    suspend fun renderPreview(
        context: Context,
        meta: SourceImageMeta,
        params: UpscaleParams
    ): Bitmap = withContext(Dispatchers.Default) {
        // Builds the preview at the decoded source size. The centre is magnified by zoomCenter and
        // run through enhancePixels with the chosen mode and strengths, skipping Lanczos
        // resampling and encoding. Unlike upscaleImage it does not clear the cache, and it keeps
        // alpha because zoomCenter scales with preserveAlpha true.
        val source = checkNotNull(loadSourcePixels(context, meta, EnlargeConstants.MAX_EXPORT_SOURCE_SIDE))
        val zoomed = zoomCenter(source)
        val enhanced = enhancePixels(zoomed, params.mode, params.sharpenStrength, params.denoiseStrength)
        createArgbBitmap(enhanced)
    }

    suspend fun saveResultToGallery(context: Context, record: UpscaleHistoryRecord): String =
        withContext(Dispatchers.IO) {
            val file = File(record.outputPath)
            // The format is recovered from the file extension alone. A missing file, or an
            // extension that no OutputFormat uses, returns an empty string instead of throwing.
            val format = OutputFormat.values().firstOrNull { it.extension == file.extension }
            if (!file.exists() || format == null) return@withContext ""
            insertMediaFile(context, file.readBytes(), file.name, format.mimeType)
        }

    fun createShareIntent(context: Context, path: String, mimeType: String, newTask: Boolean): Intent? {
        // Returns a chooser wrapping a send intent for the file, or null when the file is missing
        // or empty. The file is exposed through FileProvider with authority packageName +
        // ".fileprovider"; getUriForFile throws IllegalArgumentException if the path lies outside
        // that provider's configured roots. The extra chooser flag is added only when newTask is
        // true.
        val file = File(path)
        if (file.exists() && file.length() > 0L) {
            val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
            val intent = Intent("android.intent.action.SEND")
            intent.type = mimeType
            intent.putExtra("android.intent.extra.STREAM", uri)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            val chooser = Intent.createChooser(intent, context.getString(R.string.share_chooser_title))
            if (newTask) {
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            return chooser
        }
        return null
    }

    /** Saves the image to the shared gallery; returns its content URI, or an empty string on failure. */
    private suspend fun insertMediaFile(
        context: Context,
        bytes: ByteArray,
        fileName: String,
        mimeType: String
    ): String = withContext(Dispatchers.IO) {
        // Every failure collapses to an empty string through runCatching and getOrDefault, whether
        // the insert returns a null URI or the resolver throws. Only display name and MIME type
        // are set, so MediaStore fills in the folder and the remaining columns.
        runCatching {
            val resolver = context.contentResolver
            val values = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                put(MediaStore.Images.Media.MIME_TYPE, mimeType)
            }
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                ?: return@runCatching ""
            resolver.openOutputStream(uri)?.use { it.write(bytes) }
            uri.toString()
        }.getOrDefault("")
    }

    /**
     * Encodes to the requested format. PNG always gets quality 100, which the lossless encoder
     * ignores. JPEG and WebP clamp quality into 50..100, so a requested 20 becomes 50. API 30 and
     * later use WEBP_LOSSY, and older releases use the legacy WEBP constant.
     */
    private fun compressBitmap(bitmap: Bitmap, format: OutputFormat, quality: Int): ByteArray {
        val out = ByteArrayOutputStream()
        val compressFormat = when (format) {
            OutputFormat.PNG -> Bitmap.CompressFormat.PNG
            OutputFormat.JPEG -> Bitmap.CompressFormat.JPEG
            OutputFormat.WEBP -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Bitmap.CompressFormat.WEBP_LOSSY
            } else {
                Bitmap.CompressFormat.WEBP
            }
        }
        val qualitySafe = when (format) {
            OutputFormat.PNG -> 100
            else -> quality.coerceIn(50, 100)
        }
        val compressed = bitmap.compress(compressFormat, qualitySafe, out)

        // Fall back to JPEG when the device cannot encode WebP
        if (!compressed && format == OutputFormat.WEBP) {
            // reset discards any partial output from the failed attempt before the JPEG bytes are
            // written into the same stream.
            out.reset()
            bitmap.compress(Bitmap.CompressFormat.JPEG, qualitySafe, out)
        }
        return out.toByteArray()
    }

    /**
     * Builds the file-name stem: it drops the last extension and turns every character outside
     * ASCII letters, digits, underscore, hyphen and the Unicode range in the pattern into an
     * underscore. It then trims edge underscores and keeps at most 24 characters. A name like
     * "...jpg" or "@@.png" ends up blank and becomes "enlarge"; a name with no dot is used whole.
     */
    private fun sanitizeFileName(raw: String): String {
        val stem = raw.substringBeforeLast('.')
        val safe = stem.replace(Regex("[^a-zA-Z0-9_\\-\\u4e00-\\u9fa5]"), "_").trim('_')
        return safe.take(24).ifBlank { "enlarge" }
    }

    fun clearCache() {
        // The bitmaps are only dropped here, not recycled.
        synchronized(stateLock) {
            cachedResampledPixels = null
            cachedKey = ""
            cachedBeforeBitmap = null
            cachedBeforeLoupeBitmap = null
            previewPixels = null
        }
    }

    internal fun createArgbBitmap(buffer: PixelBuffer): Bitmap {
        // Copies the packed ARGB ints into a new immutable ARGB_8888 bitmap; createBitmap throws
        // if the array holds fewer than width × height entries.
        return Bitmap.createBitmap(buffer.pixels, buffer.width, buffer.height, Bitmap.Config.ARGB_8888)
    }

    /** Crops the central 45% of the image and scales it back up to the original size (nearest neighbour). */
    internal fun zoomCenter(source: PixelBuffer): PixelBuffer {
        // Example: a 1000×800 source gives a 450×360 crop starting at (275, 220), which
        // scalePixels stretches back to 1000×800, about a 2.2× magnification. Crop sides are never
        // smaller than 32 px, nor larger than the image, so a 20 px side is taken whole.
        val width = source.width
        val height = source.height
        val cropWidth = max(32, (width * 0.45f).toInt()).coerceAtMost(width)
        val cropHeight = max(32, (height * 0.45f).toInt()).coerceAtMost(height)
        val left = (width - cropWidth) / 2
        val top = (height - cropHeight) / 2
        val cropped = IntArray(cropWidth * cropHeight)
        for (row in 0 until cropHeight) {
            // Copies one crop row at a time, because source rows are width pixels apart while crop
            // rows are packed cropWidth apart.
            System.arraycopy(source.pixels, (top + row) * width + left, cropped, row * cropWidth, cropWidth)
        }
        return scalePixels(PixelBuffer(cropWidth, cropHeight, cropped), width, height, true)
    }

    /**
     * Works on copies only, so the caller's buffer stays untouched. Denoise reads a snapshot of
     * the current output and writes into output, then sharpen takes a fresh snapshot. The
     * outermost one-pixel border is never changed, and images narrower or shorter than 3 px come
     * back as a plain copy. Strengths are clamped to 0..100.
     */
    internal suspend fun enhancePixels(
        buffer: PixelBuffer,
        mode: UpscaleMode,
        sharpenStrength: Int,
        denoiseStrength: Int
    ): PixelBuffer {
        val width = buffer.width
        val height = buffer.height
        val source = buffer.pixels
        val output = source.copyOf()
        if (width < 3 || height < 3) {
            return PixelBuffer(width, height, output)
        }

        val denoise = denoiseStrength.coerceIn(0, 100)
        val sharpen = sharpenStrength.coerceIn(0, 100)
        val anime = mode == UpscaleMode.ANIME
        val portrait = mode == UpscaleMode.PORTRAIT
        val document = mode == UpscaleMode.DOCUMENT

        // Edge-preserving denoise: average only neighbours with a similar colour
        if (denoise > 0) {
            // Reading neighbours from this snapshot instead of from output keeps already-smoothed
            // pixels from feeding into later ones, so the result does not depend on scan order.
            val input = output.copyOf()
            // Blend factor toward the neighbourhood mean. Example: denoise 50 in the default mode
            // gives 0.5 × 0.5 = 0.25, and portrait at 100 gives 0.72.
            val baseBlend = (denoise / 100f) * when {
                portrait -> 0.72f
                anime -> 0.65f
                else -> 0.5f
            }
            // Per-channel similarity limit. The summed RGB distance to a neighbour must stay below
            // three times this value, so the default mode admits neighbours within 78.
            val edgeThreshold = when {
                document -> 18
                portrait -> 32
                else -> 26
            }
            for (y in 1 until height - 1) {
                // y and 63 is zero on every 64th row, so cancellation is checked there without
                // paying its cost on each row.
                if ((y and 63) == 0) coroutineContext.ensureActive()
                val row = y * width
                for (x in 1 until width - 1) {
                    val idx = row + x
                    val p = input[idx]
                    val a = (p ushr 24) and 0xFF
                    // Nearly transparent pixels are left as they are, so their hidden RGB is not
                    // averaged.
                    if (a < 8) continue
                    val r = (p ushr 16) and 0xFF
                    val g = (p ushr 8) and 0xFF
                    val b = p and 0xFF
                    // Skin tones in portrait mode are smoothed more strongly
                    val skin = portrait && r > 95 && g > 45 && b > 25 && r > g && g > b && r - b > 15
                    val localThreshold = if (skin) edgeThreshold + 12 else edgeThreshold
                    // Skin pixels accept neighbours 12 further apart; in portrait mode that makes
                    // 44, so the summed distance limit becomes 132.
                    val localDiff = localThreshold * 3
                    // Skin blend grows by 20% but is capped at 0.82; at portrait strength 100 the
                    // raw 0.864 is capped.
                    val localBlend = if (skin) minOf(0.82f, baseBlend * 1.2f) else baseBlend
                    // The centre pixel starts with weight 2. Orthogonal neighbours add 1 and
                    // diagonal ones 0.6, each only when similar enough, so across a strong edge
                    // the average stays close to the pixel itself.
                    var accR = r * 2f
                    var accG = g * 2f
                    var accB = b * 2f
                    var w = 2f
                    fun acc(p: Int, weight: Float) {
                        val pr = (p ushr 16) and 0xFF
                        val pg = (p ushr 8) and 0xFF
                        val pb = p and 0xFF
                        if (abs(pr - r) + abs(pg - g) + abs(pb - b) < localDiff) {
                            accR += pr * weight
                            accG += pg * weight
                            accB += pb * weight
                            w += weight
                        }
                    }
                    acc(input[idx - width], 1f)
                    acc(input[idx + width], 1f)
                    acc(input[idx - 1], 1f)
                    acc(input[idx + 1], 1f)
                    acc(input[idx - width - 1], 0.6f)
                    acc(input[idx - width + 1], 0.6f)
                    acc(input[idx + width - 1], 0.6f)
                    acc(input[idx + width + 1], 0.6f)
                    val avgR = accR / w
                    val avgG = accG / w
                    val avgB = accB / w
                    // Example: r = 100, an accepted average of 120 and blend 0.25 give 105.
                    val nr = r + (avgR - r) * localBlend
                    val ng = g + (avgG - g) * localBlend
                    val nb = b + (avgB - b) * localBlend
                    output[idx] = packArgb(a, toChannelByte(nr), toChannelByte(ng), toChannelByte(nb))
                }
            }
        }

        // Luminance unsharp mask, plus contrast (document) or saturation (anime) boost
        if (sharpen > 0 || document || anime) {
            // This pass also runs at sharpen 0 for document and anime modes. Then amount is 0 and
            // contrast is 1, so document pixels come out unchanged, while anime pixels still get
            // the 1.05 saturation boost.
            val input = output.copyOf()
            val base = sharpen / 100f
            // Example: sharpen 60 in document mode gives amount 0.6 × 1.45 = 0.87 and contrast 1 +
            // 0.6 × 0.16 = 1.096.
            val amount = base * when {
                document -> 1.45f
                anime -> 1.25f
                portrait -> 0.78f
                else -> 1.05f
            }
            // Caps the per-pixel brightness change, so a strong edge in the default mode moves
            // each channel by at most 26.
            val threshold = when {
                document -> 42f
                anime -> 34f
                else -> 26f
            }
            val contrast = 1f + base * 0.16f
            for (y in 1 until height - 1) {
                if ((y and 63) == 0) coroutineContext.ensureActive()
                val row = y * width
                for (x in 1 until width - 1) {
                    val idx = row + x
                    val p = input[idx]
                    val a = (p ushr 24) and 0xFF
                    if (a < 8) continue
                    val r = (p ushr 16) and 0xFF
                    val g = (p ushr 8) and 0xFF
                    val b = p and 0xFF
                    val top = input[idx - width]
                    val bottom = input[idx + width]
                    val left = input[idx - 1]
                    val right = input[idx + 1]
                    val topR = (top ushr 16) and 0xFF
                    val topG = (top ushr 8) and 0xFF
                    val topB = top and 0xFF
                    val bottomR = (bottom ushr 16) and 0xFF
                    val bottomG = (bottom ushr 8) and 0xFF
                    val bottomB = bottom and 0xFF
                    val leftR = (left ushr 16) and 0xFF
                    val leftG = (left ushr 8) and 0xFF
                    val leftB = left and 0xFF
                    val rightR = (right ushr 16) and 0xFF
                    val rightG = (right ushr 8) and 0xFF
                    val rightB = right and 0xFF
                    // The blur is a 6-weight cross: the four orthogonal neighbours plus the centre
                    // counted twice.
                    val blurR = (topR + bottomR + leftR + rightR + r * 2) / 6f
                    val blurG = (topG + bottomG + leftG + rightG + g * 2) / 6f
                    val blurB = (topB + bottomB + leftB + rightB + b * 2) / 6f
                    // Both colours are reduced to Rec. 601 luma, so the edge signal is a single
                    // number. The same delta is then added to all three channels, which shifts
                    // brightness without tinting.
                    val lr = r * 0.299f + g * 0.587f + b * 0.114f
                    val lb = blurR * 0.299f + blurG * 0.587f + blurB * 0.114f
                    val edge = lr - lb
                    // Differences under 2.2 luma levels are scaled to a quarter, so flat areas
                    // with slight noise gain little; larger edges pass at full strength.
                    val sharpenEdge = if (abs(edge) < 2.2f) edge * 0.25f else edge
                    // Example: edge 20 with amount 1.05 gives 21, inside the ±26 limit, while edge
                    // 40 would give 42 and is clipped to 26.
                    val delta = (sharpenEdge * amount).coerceIn(-threshold, threshold)
                    var nr = r + delta
                    var ng = g + delta
                    var nb = b + delta
                    if (document) {
                        // Stretches each channel away from mid-grey 128; with contrast 1.096 a
                        // value of 200 becomes about 207.
                        nr = ((nr - 128f) * contrast) + 128f
                        ng = ((ng - 128f) * contrast) + 128f
                        nb = ((nb - 128f) * contrast) + 128f
                    } else if (anime) {
                        val mean = (nr + ng + nb) / 3f
                        val saturation = 1.05f
                        // Pushes channels 5% away from their mean, raising saturation while
                        // keeping the mean brightness.
                        nr = mean + (nr - mean) * saturation
                        ng = mean + (ng - mean) * saturation
                        nb = mean + (nb - mean) * saturation
                    }
                    output[idx] = packArgb(a, toChannelByte(nr), toChannelByte(ng), toChannelByte(nb))
                }
            }
        }
        return PixelBuffer(width, height, output)
    }

    private fun packArgb(alpha: Int, red: Int, green: Int, blue: Int): Int {
        // Each part is masked to 8 bits before shifting, so out-of-range inputs wrap instead of
        // spilling into neighbouring channels; callers clamp first through toChannelByte or
        // toChannelInt.
        return ((alpha and 0xFF) shl 24) or
            ((red and 0xFF) shl 16) or
            ((green and 0xFF) shl 8) or
            (blue and 0xFF)
    }

    private fun toChannelByte(value: Float): Int {
        // Rounds to the nearest integer and clamps to 0..255, e.g. -3.4 → 0, 127.5 → 128, 300 →
        // 255.
        return value.roundToInt().coerceIn(0, 255)
    }

    private fun toChannelInt(value: Double): Int {
        // Double counterpart of toChannelByte, used by the demo scenes.
        return value.roundToInt().coerceIn(0, 255)
    }

    /** Separable Lanczos-3 resampling; without [preserveAlpha] pixels are composited onto white. */
    internal suspend fun resamplePixels(
        source: PixelBuffer,
        targetWidth: Int,
        targetHeight: Int,
        preserveAlpha: Boolean
    ): PixelBuffer {
        // Equal sizes skip filtering. The pixels are copied and, without preserveAlpha, flattened
        // onto white with the same formula the filter uses. For example alpha 0 becomes pure
        // white, and alpha 128 with red 200 becomes about 227.
        if (source.width == targetWidth && source.height == targetHeight) {
            val same = source.pixels.copyOf()
            if (!preserveAlpha) {
                for (i in same.indices) {
                    val p = same[i]
                    val a = (p ushr 24) and 0xFF
                    if (a < 255) {
                        val alphaF = a / 255f
                        val bg = 255f * (1f - alphaF)
                        val r = ((p ushr 16) and 0xFF) * alphaF + bg
                        val g = ((p ushr 8) and 0xFF) * alphaF + bg
                        val b = (p and 0xFF) * alphaF + bg
                        same[i] = packArgb(255, toChannelByte(r), toChannelByte(g), toChannelByte(b))
                    }
                }
            }
            return PixelBuffer(targetWidth, targetHeight, same)
        }
        // Weights depend only on the two sizes, so each axis is built once and reused for every
        // row or column.
        val horizontal = buildKernelWeights(source.width, targetWidth)
        val vertical = buildKernelWeights(source.height, targetHeight)
        // Horizontal pass output: source.height rows of targetWidth pixels, four floats each (r,
        // g, b, a), kept unrounded so the vertical pass works at full precision.
        val tempChannels = FloatArray(targetWidth * source.height * 4)
        for (y in 0 until source.height) {
            if ((y and 63) == 0) coroutineContext.ensureActive()
            val srcRow = y * source.width
            val dstRow = y * targetWidth * 4
            for (x in 0 until targetWidth) {
                val start = horizontal.getStarts()[x]
                val count = horizontal.getCounts()[x]
                val offset = horizontal.getOffsets()[x]
                var sa = 0f
                var sr = 0f
                var sg = 0f
                var sb = 0f
                // Colours are multiplied by their alpha before weighting, so transparent pixels
                // add no colour to the blend whatever RGB they carry; the vertical pass divides
                // alpha back out.
                if (preserveAlpha) {
                    // Premultiplied accumulation
                    for (i in 0 until count) {
                        val w = horizontal.getWeights()[offset + i]
                        val px = source.pixels[srcRow + start + i]
                        val a = ((px ushr 24) and 0xFF).toFloat()
                        val alpha = a / 255f
                        sr += ((px ushr 16) and 0xFF) * alpha * w
                        sg += ((px ushr 8) and 0xFF) * alpha * w
                        sb += (px and 0xFF) * alpha * w
                        sa += a * w
                    }
                } else {
                    for (i in 0 until count) {
                        val w = horizontal.getWeights()[offset + i]
                        val px = source.pixels[srcRow + start + i]
                        val a = (px ushr 24) and 0xFF
                        val r = (px ushr 16) and 0xFF
                        val g = (px ushr 8) and 0xFF
                        val b = px and 0xFF
                        // Opaque pixels go in directly; others are blended with white first, so
                        // the result matches a white-backed image.
                        if (a == 255) {
                            sr += r * w
                            sg += g * w
                            sb += b * w
                        } else {
                            val alphaF = a / 255f
                            val bg = 255f * (1f - alphaF)
                            sr += (r * alphaF + bg) * w
                            sg += (g * alphaF + bg) * w
                            sb += (b * alphaF + bg) * w
                        }
                    }
                    // Alpha is fixed at 255 on this path, and the vertical pass ignores this
                    // channel entirely.
                    sa = 255f
                }
                val index = dstRow + x * 4
                tempChannels[index] = sr
                tempChannels[index + 1] = sg
                tempChannels[index + 2] = sb
                tempChannels[index + 3] = sa
            }
        }
        val target = IntArray(targetWidth * targetHeight)
        val totalChannels = targetWidth * 4
        // Vertical pass: each output row combines count rows of the intermediate buffer, starting
        // at the vertical start, with the same tap layout as the horizontal pass.
        for (y in 0 until targetHeight) {
            if ((y and 63) == 0) coroutineContext.ensureActive()
            val start = vertical.getStarts()[y]
            val count = vertical.getCounts()[y]
            val offset = vertical.getOffsets()[y]
            val dstRow = y * targetWidth
            for (x in 0 until targetWidth) {
                val base = x * 4
                var sr = 0f
                var sg = 0f
                var sb = 0f
                var sa = 0f
                for (i in 0 until count) {
                    val w = vertical.getWeights()[offset + i]
                    val rowIdx = (start + i) * totalChannels + base
                    sr += tempChannels[rowIdx] * w
                    sg += tempChannels[rowIdx + 1] * w
                    sb += tempChannels[rowIdx + 2] * w
                    if (preserveAlpha) sa += tempChannels[rowIdx + 3] * w
                }
                // Un-premultiplies by multiplying with 255/alpha, e.g. accumulated red 100.4 at
                // alpha 128 gives about 200 again. Results with alpha 0 or 1 become fully
                // transparent black, so there is no division by a near-zero alpha.
                target[dstRow + x] = if (preserveAlpha) {
                    val alpha = toChannelByte(sa)
                    if (alpha <= 1) {
                        0
                    } else {
                        val inv = 255f / alpha
                        val r = toChannelByte(sr * inv)
                        val g = toChannelByte(sg * inv)
                        val b = toChannelByte(sb * inv)
                        packArgb(alpha, r, g, b)
                    }
                } else {
                    // Lanczos lobes can overshoot past 0 or 255 next to sharp edges; toChannelByte
                    // clamps them.
                    packArgb(255, toChannelByte(sr), toChannelByte(sg), toChannelByte(sb))
                }
            }
        }
        return PixelBuffer(targetWidth, targetHeight, target)
    }

    /**
     * Precomputes, for each output index, which source samples contribute and with what weight, so
     * the resampler's inner loops only read arrays. Output index x maps to source position (x +
     * 0.5) × scale − 0.5. When shrinking (scale > 1) the kernel is widened by scale so every
     * source pixel is covered; when enlarging it stays 3 wide. Example: 2 → 4 gives scale 0.5, and
     * x = 0 has centre −0.25 with taps 0..1 after start and end are clamped to the image.
     */
    private fun buildKernelWeights(srcSize: Int, dstSize: Int): KernelWeights {
        val scale = srcSize.toDouble() / dstSize.toDouble()
        val filterScale = if (scale > 1.0) scale else 1.0
        val support = 3.0 * filterScale
        // Upper bound on taps per output: the window spans at most 2 × support plus rounding, and
        // 4 extra slots leave room. Downscaling 2:1 gives support 6 and 16 slots.
        val maxEntries = ceil(support * 2.0).toInt() + 4
        val starts = IntArray(dstSize)
        val counts = IntArray(dstSize)
        val offsets = IntArray(dstSize)
        val weights = FloatArray(dstSize * maxEntries)
        var weightOffset = 0
        for (x in 0 until dstSize) {
            val center = (x + 0.5) * scale - 0.5
            val start = max(0, floor(center - support).toInt())
            val end = min(srcSize - 1, ceil(center + support).toInt())
            var weightSum = 0.0
            var kernelStart = -1
            var written = 0
            // Number of taps up to and including the last non-zero weight
            var entryCount = 0
            // Zero weights inside the window are still written, so taps stay contiguous and source
            // index start + i lines up. Zeros after the last non-zero weight are written too, but
            // entryCount drops them and the next output overwrites them.
            for (i in start..end) {
                val dist = if (scale > 1.0) (i - center) / filterScale else i - center
                val weight = lanczosWeight(dist)
                if (abs(weight) > 1e-6) {
                    if (kernelStart < 0) kernelStart = i
                    weights[weightOffset + written] = weight.toFloat()
                    weightSum += weight
                    written++
                    entryCount = written
                } else if (kernelStart >= 0) {
                    weights[weightOffset + written] = 0f
                    written++
                }
            }
            // If no weight is usable, the nearest source sample is used alone with weight 1.
            if (entryCount == 0 || kernelStart < 0) {
                val fallback = center.roundToInt().coerceIn(0, srcSize - 1)
                weights[weightOffset] = 1f
                starts[x] = fallback
                counts[x] = 1
                offsets[x] = weightOffset
                weightOffset += 1
                continue
            }
            // Weights are normalised to sum to 1, so flat areas keep their exact colour; a
            // near-zero sum is left as is to avoid dividing by it.
            if (abs(weightSum) > 1e-6) {
                val invSum = (1.0 / weightSum).toFloat()
                for (i in 0 until entryCount) {
                    weights[weightOffset + i] *= invSum
                }
            }
            starts[x] = kernelStart
            counts[x] = entryCount
            offsets[x] = weightOffset
            weightOffset += entryCount
        }
        return KernelWeights(starts, counts, offsets, weights)
    }

    private fun lanczosWeight(distance: Double): Double {
        // Lanczos-3 kernel sinc(x)·sinc(x/3): it is 1 at distance 0 and zero at every non-zero
        // integer distance and outside ±3. The tiny-distance branch avoids computing 0/0.
        val x = abs(distance)
        val a = 3.0
        return when {
            x >= a -> 0.0
            x < 1e-7 -> 1.0
            else -> {
                val piX = PI * x
                val pi3X = piX / 3.0
                (sin(piX) / piX) * (sin(pi3X) / pi3X)
            }
        }
    }

    /** Nearest-neighbour scaling; without [preserveAlpha] pixels are composited onto white. */
    internal fun scalePixels(
        buffer: PixelBuffer,
        targetWidth: Int,
        targetHeight: Int,
        preserveAlpha: Boolean
    ): PixelBuffer {
        // Maps each output pixel to source index floor(x × srcW / dstW); e.g. 450 → 1000 sends x =
        // 999 to 449, and min keeps the index inside the image. Source pixels are only repeated,
        // so no new colours appear apart from the white flattening when alpha is not preserved.
        val output = IntArray(targetWidth * targetHeight)
        val sourceWidth = buffer.width
        val sourceHeight = buffer.height
        val source = buffer.pixels
        for (y in 0 until targetHeight) {
            val sy = min(sourceHeight - 1, (y * sourceHeight) / targetHeight)
            val sourceRow = sy * sourceWidth
            val outRow = y * targetWidth
            for (x in 0 until targetWidth) {
                val sx = min(sourceWidth - 1, (x * sourceWidth) / targetWidth)
                val p = source[sourceRow + sx]
                val a = (p ushr 24) and 0xFF
                val finalColor = if (!preserveAlpha && a < 255) {
                    val alpha = a / 255f
                    val bg = 255f * (1f - alpha)
                    val r = ((p ushr 16) and 0xFF).toFloat() * alpha + bg
                    val g = ((p ushr 8) and 0xFF).toFloat() * alpha + bg
                    val b = (p and 0xFF).toFloat() * alpha + bg
                    packArgb(255, toChannelByte(r), toChannelByte(g), toChannelByte(b))
                } else {
                    p
                }
                output[outRow + x] = finalColor
            }
        }
        return PixelBuffer(targetWidth, targetHeight, output)
    }

    /** Loads the source pixels, from the picked image or from the built-in demo scene. */
    internal suspend fun loadSourcePixels(context: Context, meta: SourceImageMeta, maxSide: Int): PixelBuffer? {
        // A demo flag or a blank URI always yields a generated scene. Otherwise the image is
        // decoded on Dispatchers.IO, copied out as packed ARGB, and the bitmap is recycled at
        // once. Returns null when decoding fails, and callers turn that into an exception through
        // checkNotNull.
        if (meta.isDemo || meta.sourceUri.isBlank()) {
            return generateDemoScene(meta.demoScene)
        }
        return withContext(Dispatchers.IO) {
            val bitmap = decodeSampledBitmap(context, Uri.parse(meta.sourceUri), maxSide)
                ?: return@withContext null
            val width = bitmap.width
            val height = bitmap.height
            val pixels = IntArray(width * height)
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
            bitmap.recycle()
            PixelBuffer(width, height, pixels)
        }
    }

    /** Decodes the image downsampled, EXIF-rotated and limited to [maxSide], as ARGB_8888; null on failure. */
    internal fun decodeSampledBitmap(context: Context, uri: Uri, maxSide: Int): Bitmap? {
        // Opens the URI three times: once for bounds only, once for the sampled decode, then for
        // EXIF in readExifRotation. inSampleSize is the largest power of two that still leaves the
        // long side at or above maxSide, and an exact resize then brings it down to maxSide.
        // Example: a 9000 px side gives sample 4 (2250 px) and then ratio 2048/2250, while a 4000
        // px side keeps sample 1 and is scaled to 2048. Any Throwable, including OutOfMemoryError,
        // returns null.
        return try {
            val resolver: ContentResolver = context.contentResolver
            val boundsOptions = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            resolver.openInputStream(uri)?.use { stream ->
                BitmapFactory.decodeStream(stream, null, boundsOptions)
            }
            val width = boundsOptions.outWidth
            val height = boundsOptions.outHeight
            if (width <= 0 || height <= 0) return null

            val sampleSize = run {
                var sample = 1
                val maxDimension = max(width, height)
                while (maxDimension / (sample * 2) >= maxSide) {
                    sample *= 2
                }
                sample
            }
            val decodeOptions = BitmapFactory.Options().apply {
                inSampleSize = sampleSize
                inPreferredConfig = Bitmap.Config.ARGB_8888
            }
            var bitmap = resolver.openInputStream(uri)?.use { stream ->
                BitmapFactory.decodeStream(stream, null, decodeOptions)
            } ?: return null
            val rotationDegrees = readExifRotation(context, uri)
            if (rotationDegrees != 0) {
                val matrix = Matrix().apply { postRotate(rotationDegrees.toFloat()) }
                val rotated = Bitmap.createBitmap(
                    bitmap,
                    0,
                    0,
                    bitmap.width,
                    bitmap.height,
                    matrix,
                    true
                )
                // createBitmap may return the same instance, so the original is recycled only when
                // a new bitmap was actually made.
                if (rotated != bitmap) {
                    bitmap.recycle()
                }
                bitmap = rotated
            }
            val largestSide = max(bitmap.width, bitmap.height)
            if (largestSide > maxSide) {
                val ratio = maxSide.toDouble() / largestSide
                val resized = Bitmap.createScaledBitmap(
                    bitmap,
                    max(16, (bitmap.width * ratio).roundToInt()),
                    max(16, (bitmap.height * ratio).roundToInt()),
                    true
                )
                if (resized != bitmap) {
                    bitmap.recycle()
                }
                bitmap = resized
            }
            // The decoder may hand back a config other than the preferred one, so the bitmap is
            // converted to make getPixels return plain ARGB ints.
            if (bitmap.config != Bitmap.Config.ARGB_8888) {
                val copy = bitmap.copy(Bitmap.Config.ARGB_8888, false)
                bitmap.recycle()
                bitmap = copy
            }
            bitmap
        } catch (_: Throwable) {
            null
        }
    }

    /** Rotation in degrees from the EXIF orientation tag; 0 when absent or unreadable. */
    internal fun readExifRotation(context: Context, uri: Uri): Int {
        // Only orientations 3, 6 and 8 map to 180, 90 and 270 degrees. Every other value gives 0,
        // and so do a missing tag, an unopenable stream or a parser exception.
        return runCatching {
            context.contentResolver.openInputStream(uri)?.use { stream ->
                when (ExifInterface(stream).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                    ExifInterface.ORIENTATION_ROTATE_180 -> 180
                    ExifInterface.ORIENTATION_ROTATE_90 -> 90
                    ExifInterface.ORIENTATION_ROTATE_270 -> 270
                    else -> 0
                }
            } ?: 0
        }.getOrDefault(0)
    }

    /** Renders the procedural demo image for [id]. */
    fun generateDemoScene(id: DemoSceneId): PixelBuffer {
        // Draws the demo picture procedurally at the size carried by id. Colours are computed per
        // pixel in layers, each later test overwriting the earlier result, and are then clamped
        // and packed opaque. No randomness is involved, so the same id always renders identical
        // pixels.
        val width = id.width
        val height = id.height
        val pixels = IntArray(width * height)
        when (id) {
            DemoSceneId.LANDSCAPE -> {
                for (y in 0 until height) {
                    val ny = y / height.toDouble()
                    for (x in 0 until width) {
                        val nx = x / width.toDouble()
                        var r: Double
                        var g: Double
                        var b: Double
                        // Above 62% of the height is a vertical sky gradient with a disc and glow
                        // centred at (0.68, 0.34). Below it is a textured ground gradient with a
                        // lighter band around nx 0.68 that widens toward the bottom.
                        if (ny < 0.62) {
                            val sky = ny / 0.62
                            r = 18 + 215 * sky
                            g = 32 + 112 * sky
                            b = 76 + 85 * (1 - sky)
                            val sunX = nx - 0.68
                            val sunY = ny - 0.34
                            // sunX is scaled by width/height, so distances are measured in height
                            // units and the disc stays round on non-square scenes.
                            val dist = sqrt((sunX * (width / height.toDouble())) * (sunX * (width / height.toDouble())) + sunY * sunY)
                            if (dist < 0.105) {
                                r = 255.0
                                g = 244.0
                                b = 200.0
                            } else if (dist < 0.30) {
                                // The glow falls linearly from 1 at distance 0.105 to 0 at 0.30,
                                // and each addition is capped at 255.
                                val glow = (0.30 - dist) / 0.195
                                r = minOf(255.0, r + glow * 95)
                                g = minOf(255.0, g + glow * 72)
                                b = minOf(255.0, b + glow * 30)
                            }
                        } else {
                            val ground = (ny - 0.62) / 0.38
                            val wave = sin(x * 0.12 + y * 1.45) * 8.0
                            r = 32 + 145 * (1 - ground) + wave
                            g = 52 + 78 * (1 - ground) + wave * 0.6
                            b = 98 + 42 * ground
                            val roadDist = abs(nx - 0.68)
                            val roadThreshold = 0.08 + ground * 0.06
                            if (roadDist < roadThreshold) {
                                val lane = 1.0 - roadDist / roadThreshold
                                val crossHatch = if (sin(y * 2.1 + x * 0.5) > -0.2) 1.0 else 0.45
                                r = minOf(255.0, r + lane * 130 * crossHatch)
                                g = minOf(255.0, g + lane * 110 * crossHatch)
                                b = minOf(255.0, b + lane * 45 * crossHatch)
                            }
                        }
                        // The wavy mountain line applies only within the sky band, so it is drawn
                        // over the sky. Its top strip, less than 0.032 deep and between nx 0.15
                        // and 0.52, gets a near-white colour.
                        val mountain = 0.50 - sin(nx * 5.2 + 0.4) * 0.16 - cos(nx * 14.0) * 0.06
                        if (ny >= mountain && ny < 0.62) {
                            val depth = ny - mountain
                            if (depth < 0.032 && nx > 0.15 && nx < 0.52) {
                                r = 232.0
                                g = 238.0
                                b = 248.0
                            } else {
                                r = 46 + 60 * depth
                                g = 58 + 52 * depth
                                b = 96 + 70 * depth
                            }
                        }
                        // A second, wavier line closer to 0.62 paints a dark band that overrides
                        // the mountain colour.
                        val treeBase = 0.58 - sin(nx * 7.8 + 2.1) * 0.09 - sin(nx * 36.0) * 0.025
                        if (ny >= treeBase && ny < 0.62) {
                            r = 18.0
                            g = 32.0
                            b = 48.0
                        }
                        // These shapes use pixel offsets from (0.30 × width, 0.72 × height), so
                        // unlike the rest they keep the same pixel size at any scene resolution;
                        // the first matching branch wins.
                        val houseX = (nx - 0.30) * width
                        val houseY = (ny - 0.72) * height
                        if (houseY >= 0 && houseY <= 5 && abs(houseX) <= 13 - houseY) {
                            r = 20.0
                            g = 28.0
                            b = 42.0
                        } else if (houseY >= -24 && houseY < 0 && houseX >= 0 && houseX <= (24 + houseY) * 0.55) {
                            r = 246.0
                            g = 250.0
                            b = 255.0
                        } else if (houseY >= -20 && houseY < -1 && houseX <= -2 && houseX >= -(20 + houseY) * 0.35 - 2) {
                            r = 212.0
                            g = 232.0
                            b = 248.0
                        }
                        pixels[y * width + x] = packArgb(255, toChannelInt(r), toChannelInt(g), toChannelInt(b))
                    }
                }
            }
            DemoSceneId.ANIME -> {
                for (y in 0 until height) {
                    val ny = y / height.toDouble()
                    for (x in 0 until width) {
                        val nx = x / width.toDouble()
                        var r: Double
                        var g: Double
                        var b: Double
                        // Vertical gradient; every 18 px along the diagonals, a 2 px stripe is
                        // lightened by 18.
                        r = 34 + 92 * ny
                        g = 186 - 72 * ny
                        b = 242 - 22 * ny
                        val stripe = (x + y) % 18 < 2
                        if (stripe) {
                            r = minOf(255.0, r + 18)
                            g = minOf(255.0, g + 18)
                            b = minOf(255.0, b + 18)
                        }
                        val cx = 0.5
                        val cy = 0.5
                        // Centre distance is measured in height units, so the ring between 0.355
                        // and 0.39 is circular. Inside it an L1 distance builds a diamond with a
                        // dark outline and four differently coloured quadrants, with white between
                        // the diamond and the ring.
                        val dx = (nx - cx) * (width / height.toDouble())
                        val dy = ny - cy
                        val core = sqrt(dx * dx + dy * dy)
                        if (core < 0.39 && core > 0.355) {
                            r = 18.0
                            g = 24.0
                            b = 48.0
                        } else if (core <= 0.355) {
                            val diamond = abs(dx) + abs(dy)
                            if (diamond < 0.28 && diamond > 0.245) {
                                r = 22.0
                                g = 28.0
                                b = 58.0
                            } else if (diamond < 0.28 && dx < 0 && dy < 0) {
                                r = 125.0
                                g = 238.0
                                b = 255.0
                            } else if (diamond < 0.28 && dx >= 0 && dy < 0) {
                                r = 56.0
                                g = 189.0
                                b = 248.0
                            } else if (diamond < 0.28 && dx < 0 && dy >= 0) {
                                r = 129.0
                                g = 140.0
                                b = 248.0
                            } else if (diamond < 0.28) {
                                r = 192.0
                                g = 132.0
                                b = 252.0
                            } else {
                                r = 248.0
                                g = 250.0
                                b = 255.0
                            }
                        }
                        val bannerX = (abs(nx - 0.20) * (width / height.toDouble()))
                        val bannerMask = abs(ny - 0.24)
                        // && binds tighter than ||, so each test is the union of two crossing bars
                        // 0.024 wide, giving plus-shaped marks 0.15 across around (0.20, 0.24) and
                        // 0.13 across around (0.80, 0.72).
                        if (bannerX < 0.012 && bannerMask < 0.075 || bannerMask < 0.012 && bannerX < 0.075) {
                            r = 255.0
                            g = 248.0
                            b = 175.0
                        }
                        val bannerLowMask = abs(ny - 0.72)
                        val bannerLowX = abs(nx - 0.80) * (width / height.toDouble())
                        if (bannerLowMask < 0.012 && bannerLowX < 0.065 || bannerLowX < 0.012 && bannerLowMask < 0.065) {
                            r = 255.0
                            g = 248.0
                            b = 175.0
                        }
                        pixels[y * width + x] = packArgb(255, toChannelInt(r), toChannelInt(g), toChannelInt(b))
                    }
                }
            }
            // Uses fixed pixel coordinates rather than fractions: an 8 px margin outside the page,
            // a 1 px page border, then blocks, a rule at y = 36, dashed text rows, a bar chart and
            // a table. Regions are tested in order, and the first match decides the colour.
            DemoSceneId.DOCUMENT -> {
                for (y in 0 until height) {
                    for (x in 0 until width) {
                        val r: Int
                        val g: Int
                        val b: Int
                        val page = x in 8 until (width - 8) && y in 8 until (height - 8)
                        if (!page) {
                            r = 226
                            g = 232
                            b = 240
                        } else if (x == 8 || x == width - 9 || y == 8 || y == height - 9) {
                            // Page border
                            r = 148
                            g = 163
                            b = 184
                        } else if (y in 16..28 && x in 18..112) {
                            r = 15
                            g = 23
                            b = 42
                        } else if (y in 18..26 && x in 152..182) {
                            r = 2
                            g = 132
                            b = 199
                        } else if (y == 36 && x in 18..(width - 18)) {
                            r = 203
                            g = 213
                            b = 225
                        } else if (y in 44..84 && x in 18..104) {
                            // Text rows are 4 px tall every 10 px and are broken into 11 px dashes
                            // with 3 px gaps.
                            if ((y - 44) % 10 < 4 && x % 14 < 11) {
                                r = 30
                                g = 41
                                b = 59
                            } else {
                                r = 248
                                g = 250
                                b = 252
                            }
                        } else if (x in 116..184 && y in 44..118) {
                            // Bar chart
                            if (x == 116 || y == 118) {
                                r = 51
                                g = 65
                                b = 85
                            } else if (x in 122..132 && y >= 86) {
                                r = 14
                                g = 165
                                b = 233
                            } else if (x in 138..148 && y >= 68) {
                                r = 2
                                g = 132
                                b = 199
                            } else if (x in 154..164 && y >= 54) {
                                r = 99
                                g = 102
                                b = 241
                            } else if (x in 170..180 && y >= 46) {
                                r = 245
                                g = 158
                                b = 11
                            } else {
                                r = 248
                                g = 250
                                b = 252
                            }
                        } else if (x in 18..104 && y in 94..122) {
                            // Table
                            if (y == 94 || y == 108 || y == 122 || x == 18 || x == 60 || x == 104) {
                                // Grid lines at rows 94, 108, 122 and columns 18, 60, 104 frame
                                // two rows of two cells; the following branches fill 5 px bars
                                // inside them.
                                r = 100
                                g = 116
                                b = 139
                            } else if (y in 99..103 && x in 24..52 || y in 113..117 && x in 24..54) {
                                r = 51
                                g = 65
                                b = 85
                            } else if (y in 99..103 && x in 66..96 || y in 113..117 && x in 66..92) {
                                r = 14
                                g = 116
                                b = 144
                            } else {
                                r = 248
                                g = 250
                                b = 252
                            }
                        } else {
                            r = 248
                            g = 250
                            b = 252
                        }
                        // All values here are already within 0..255, so they are packed without
                        // clamping.
                        pixels[y * width + x] = packArgb(255, r, g, b)
                    }
                }
            }
        }
        return PixelBuffer(width, height, pixels)
    }
}

// Entry points of the pipeline stages for the helpers beside this file (BuildPreviewBundle,
// LoadBitmapPixels), which run them on a shared upscaler.
internal suspend fun loadSourceOf(upscaler: ImageUpscaler, context: Context, meta: SourceImageMeta, maxSide: Int): PixelBuffer =
    checkNotNull(upscaler.loadSourcePixels(context, meta, maxSide))

internal suspend fun resampleOf(upscaler: ImageUpscaler, source: PixelBuffer, width: Int, height: Int, preserveAlpha: Boolean): PixelBuffer =
    upscaler.resamplePixels(source, width, height, preserveAlpha)

internal fun scalePixels(upscaler: ImageUpscaler, source: PixelBuffer, width: Int, height: Int, preserveAlpha: Boolean): PixelBuffer =
    upscaler.scalePixels(source, width, height, preserveAlpha)

internal fun bitmapFromPixels(upscaler: ImageUpscaler, pixels: PixelBuffer): Bitmap = upscaler.createArgbBitmap(pixels)

internal fun centerCropPixels(upscaler: ImageUpscaler, pixels: PixelBuffer): PixelBuffer = upscaler.zoomCenter(pixels)

internal suspend fun enhance(upscaler: ImageUpscaler, pixels: PixelBuffer, mode: UpscaleMode, sharpen: Int, denoise: Int): PixelBuffer =
    upscaler.enhancePixels(pixels, mode, sharpen, denoise)

internal fun decodeSampled(upscaler: ImageUpscaler, context: Context, uri: Uri, maxSide: Int): Bitmap? =
    upscaler.decodeSampledBitmap(context, uri, maxSide)
