/*
 * Decodes the source image on the IO dispatcher through decodeSampled with the given maxDim and
 * copies its pixels into an ARGB int array. If decoding fails, a generated landscape demo scene is
 * returned instead. The bitmap is recycled once its pixels are copied.
 */
package unnamed

import android.content.Context
import com.norbelia.enlarge.model.DemoSceneId
import com.norbelia.enlarge.model.SourceImageMeta
import kotlinx.coroutines.Dispatchers

object LoadBitmapPixels {
    suspend operator fun invoke(upscaler: ImageUpscaler, context: Context, meta: SourceImageMeta, maxDim: Int): PixelBuffer {
        return kotlinx.coroutines.withContext(Dispatchers.IO) {
            val uri = android.net.Uri.parse(meta.sourceUri)
            val bmp = decodeSampled(upscaler, context, uri, maxDim)
                ?: return@withContext upscaler.generateDemoScene(DemoSceneId.LANDSCAPE)
            val w = bmp.width
            val h = bmp.height
            val px = IntArray(w * h)
            bmp.getPixels(px, 0, w, 0, 0, w, h)
            bmp.recycle()
            PixelBuffer(w, h, px)
        }
    }
}
