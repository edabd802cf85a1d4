/*
 * Packed ARGB pixels of one image, row by row, and the outcome of one export.
 */
package unnamed

import com.norbelia.enlarge.model.UpscaleHistoryRecord

class PixelBuffer(val width: Int, val height: Int, val pixels: IntArray)

data class UpscaleResult(val record: UpscaleHistoryRecord, val savedToGallery: Boolean)
