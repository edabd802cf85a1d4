/*
 * Makes a new export from a saved upscale history entry by exposing its output file through a
 * FileProvider content URI and running that file through the upscaler again. Probing the URI
 * supplies the source metadata, and the record's stored mode and strengths drive the new run.
 */
package unnamed

import android.content.Context
import com.norbelia.enlarge.model.OutputFormat
import com.norbelia.enlarge.model.ScaleOptionId
import com.norbelia.enlarge.model.SourceImageMeta
import com.norbelia.enlarge.model.UpscaleHistoryRecord
import com.norbelia.enlarge.model.UpscaleParams

object ResolveHistoryUri {
    suspend operator fun invoke(
        upscaler: ImageUpscaler,
        context: Context,
        record: UpscaleHistoryRecord,
    ): UpscaleResult? {
        val file = java.io.File(record.outputPath)
        // A missing or zero-length output file yields null, so no URI is created and no upscale
        // starts.
        if (!file.exists() || file.length() <= 0L) return null
        val uri = androidx.core.content.FileProvider.getUriForFile(
            context,
            "${context.packageName}.fileprovider",
            file,
        )
        // Fall back to the record's stored output size when the file can't be probed.
        val meta = upscaler.decodeUri(context, uri) ?: SourceImageMeta(
            isDemo = false,
            sourceUri = uri.toString(),
            displayName = record.displayName,
            origWidth = record.outWidth.coerceAtLeast(16),
            origHeight = record.outHeight.coerceAtLeast(16),
            origBytes = file.length(),
            hasAlpha = true,
        )
        // The stored output is treated as a fresh source, so scale, format, quality and alpha are
        // fixed here rather than taken from the record.
        return upscaler.upscaleImage(
            context = context,
            meta = meta,
            params = UpscaleParams(
                scaleId = ScaleOptionId.X4,
                mode = record.mode,
                format = OutputFormat.PNG,
                quality = 100,
                sharpenStrength = record.sharpenStrength,
                denoiseStrength = record.denoiseStrength,
                preserveAlpha = true,
            ),
        )
    }
}
