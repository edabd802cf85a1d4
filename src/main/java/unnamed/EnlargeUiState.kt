/*
 * The enlarger's whole screen state, one immutable snapshot: entitlements, the single-image
 * source, params and preview, the batch queue and run, and the history list.
 */
package unnamed

import com.norbelia.enlarge.model.BatchQueueItem
import com.norbelia.enlarge.model.BatchRunSummary
import com.norbelia.enlarge.model.EnlargePreferences
import com.norbelia.enlarge.model.OutputFormat
import com.norbelia.enlarge.model.PreviewBundle
import com.norbelia.enlarge.model.ScaleOptionId
import com.norbelia.enlarge.model.SourceImageMeta
import com.norbelia.enlarge.model.UpscaleHistoryRecord
import com.norbelia.enlarge.model.UpscaleMode
import com.norbelia.enlarge.model.UpscaleParams

data class EnlargeUiState(
    val isVip: Boolean = false,
    val isPermanentVip: Boolean = false,
    /** Null when there is no cached quota snapshot or the trial quota is disabled. */
    val trialRemaining: Int? = null,
    val preferences: EnlargePreferences = EnlargePreferences(),
    val sourceMeta: SourceImageMeta = SourceImageMeta(),
    val params: UpscaleParams = UpscaleParams(),
    /** Raw text of the custom size fields. */
    val customWidthInput: String = "1920",
    val customHeightInput: String = "1440",
    @get:JvmName("isCustomSizeInvalid") val customSizeInvalid: Boolean = false,
    val previewBundle: PreviewBundle? = null,
    val isRenderingPreview: Boolean = false,
    /** Position of the before/after split line, 0..1. */
    val splitRatio: Float = 0.5f,
    @get:JvmName("isLoupeEnabled") val loupeEnabled: Boolean = false,
    val isExporting: Boolean = false,
    val lastExportRecord: UpscaleHistoryRecord? = null,
    val batchScale: ScaleOptionId = ScaleOptionId.X2,
    val batchMode: UpscaleMode = UpscaleMode.GENERAL,
    val batchFormat: OutputFormat = OutputFormat.JPEG,
    val batchItems: List<BatchQueueItem> = emptyList(),
    val isBatchRunning: Boolean = false,
    val batchProgressIndex: Int = 0,
    val batchSummary: BatchRunSummary? = null,
    val historyRecords: List<UpscaleHistoryRecord> = emptyList(),
    /** Id of the history record whose action is running; every record's actions wait meanwhile. */
    val busyHistoryId: String? = null,
)
