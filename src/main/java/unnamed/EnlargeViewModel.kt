/*
 * Holds the whole state of an image-enlarging screen in one StateFlow of EnlargeUiState, and every
 * user action changes it through a copy-based update. Single-image edits change params and then
 * call scheduleRefresh, which debounces the request and renders the preview again through
 * ImageUpscaler. Export, history and batch actions run in viewModelScope and write their results
 * back into the same flow. Preferences and history are read from EnlargeRepository once, at
 * construction. Preferences are written back when they change, and history after each produced
 * output. Entitlement fields are read from AGVipUtils and AGTrialQuotaManager, and are read again
 * after each operation that produces an output.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.SystemClock
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norbelia.enlarge.R
import com.norbelia.enlarge.data.EnlargeRepository
import com.norbelia.enlarge.model.BatchItemStatus
import com.norbelia.enlarge.model.BatchQueueItem
import com.norbelia.enlarge.model.BatchRunSummary
import com.norbelia.enlarge.model.CustomSizePreset
import com.norbelia.enlarge.model.DemoSceneId
import com.norbelia.enlarge.model.EnlargeConstants
import com.norbelia.enlarge.model.OutputFormat
import com.norbelia.enlarge.model.ScaleOptionId
import com.norbelia.enlarge.model.SourceImageMeta
import com.norbelia.enlarge.model.UpscaleHistoryRecord
import com.norbelia.enlarge.model.UpscaleMode
import com.norbelia.enlarge.model.UpscaleParams
import com.norbelia.total.utils.AGTrialQuotaManager
import com.norbelia.total.utils.AGVipUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.UUID
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * The context lives as long as the view model and serves for decoding, rendering, string lookup,
 * and as the fallback for starting share activities.
 */
class EnlargeViewModel(
    private val context: Context,
    private val repository: EnlargeRepository,
) : ViewModel() {

    /**
     * One processor instance serves previews, exports, batch runs and history actions. Its cache
     * is cleared whenever the source image changes or a batch starts.
     */
    private val imageProcessor = ImageUpscaler()
    /**
     * Every mutation goes through update with copy, so collectors of uiState always receive a
     * complete immutable snapshot.
     */
    private val _uiState = MutableStateFlow(EnlargeUiState())
    val uiState: StateFlow<EnlargeUiState> = _uiState.asStateFlow()

    /**
     * Holds only the pending preview render. scheduleRefresh cancels it before launching a new
     * one, so superseded render requests are dropped.
     */
    private var previewJob: Job? = null

    init {
        val prefs = repository.loadPreferences()
        val history = repository.loadHistory()
        // A stored CUSTOM default is never used as the starting scale; X2 takes its place, as it
        // does in setBatchScale and setScalePreference.
        val initialScale = if (prefs.defaultScale == ScaleOptionId.CUSTOM) {
            ScaleOptionId.X2
        } else {
            prefs.defaultScale
        }

        // Single-image params and the batch settings both start from the loaded preferences, so
        // both flows begin with the same scale and format.
        _uiState.update { state ->
            state.copy(
                preferences = prefs,
                params = UpscaleParams(
                    scaleId = initialScale,
                    format = prefs.defaultFormat,
                    preserveAlpha = prefs.preserveAlpha,
                ),
                batchScale = initialScale,
                batchFormat = prefs.defaultFormat,
                historyRecords = history,
            )
        }
        refreshEntitlements()
        // The first preview is requested with no delay, so the initial source renders straight
        // away.
        scheduleRefresh(0)
    }

    fun refreshEntitlements() {
        // Each entitlement read is wrapped in runCatching, so a throwing call degrades to non-VIP
        // or an unknown quota instead of propagating out of the constructor or a coroutine.
        val vip = runCatching { AGVipUtils.isVip() }.getOrDefault(false)
        val permanent = runCatching { AGVipUtils.isPermanentVip() }.getOrDefault(false)
        val snapshot = runCatching { AGTrialQuotaManager.getCachedSnapshot() }.getOrNull()
        // trialRemaining is null when there is no cached snapshot or the trial quota is disabled;
        // only an enabled snapshot yields a count.
        val remaining = if (snapshot?.enabled == true) snapshot.remainingCount else null
        _uiState.update { current ->
            current.copy(
                isVip = vip,
                isPermanentVip = permanent,
                trialRemaining = remaining,
            )
        }
    }

    /**
     * Starts a quota prefetch and reads the entitlements at once. It reads them again 1.2 seconds
     * later, so a snapshot cached by the prefetch in the meantime reaches the UI.
     */
    fun startQuotaRefresh() {
        AGTrialQuotaManager.prefetch()
        refreshEntitlements()
        viewModelScope.launch {
            delay(1200)
            refreshEntitlements()
        }
    }

    fun setScaleOption(option: ScaleOptionId) {
        // Switching to CUSTOM while the width is below 64 sets the width to twice the source
        // width, clamped to 64..4096. For example, an 800x600 source gives 1600, and a 3000-wide
        // source gives 6000, clamped to 4096.
        _uiState.update { current ->
            val width = if (option == ScaleOptionId.CUSTOM && current.params.customWidth < MIN_DIMENSION) {
                (current.sourceMeta.origWidth * 2).coerceIn(MIN_DIMENSION, MAX_DIMENSION)
            } else {
                current.params.customWidth
            }
            val height = if (option == ScaleOptionId.CUSTOM && current.params.lockAspect) {
                // With the lock on, the height follows that width: 1600 on an 800x600 source gives
                // round(1600*600/800) = 1200, kept within 64..4096 like the width. coerceAtLeast(1)
                // keeps the division defined when the source width is 0.
                max(MIN_DIMENSION, (width * current.sourceMeta.origHeight.toDouble() / current.sourceMeta.origWidth.coerceAtLeast(1)).roundToInt()).coerceAtMost(MAX_DIMENSION)
            } else {
                current.params.customHeight
            }
            // Both text fields are rewritten from the numbers and the invalid flag is cleared,
            // because these values come from code rather than from typing.
            current.copy(
                params = current.params.copy(
                    scaleId = option,
                    customWidth = width,
                    customHeight = height,
                ),
                customWidthInput = width.toString(),
                customHeightInput = height.toString(),
                customSizeInvalid = false,
            )
        }
        scheduleRefresh(60)
    }

    /**
     * Changes only the batch output format; the single-image format is set through
     * applyOutputFormat or setFormatPreference.
     */
    fun setBatchFormat(format: OutputFormat) {
        _uiState.update { it.copy(batchFormat = format) }
    }

    /**
     * Changes only the batch mode; runBatch derives its sharpen and denoise values from this mode.
     */
    fun setBatchMode(mode: UpscaleMode) {
        _uiState.update { it.copy(batchMode = mode) }
    }

    /**
     * Sets the batch scale for this session without persisting it. runBatch builds its params
     * without custom dimensions, so CUSTOM is replaced by X2.
     */
    fun setBatchScale(option: ScaleOptionId) {
        val value = if (option == ScaleOptionId.CUSTOM) ScaleOptionId.X2 else option
        _uiState.update { it.copy(batchScale = value) }
    }

    /**
     * Stores splitRatio clamped to 0.06..0.94, so the value never reaches 0 or 1.
     */
    fun setSplitRatio(value: Float) {
        _uiState.update { it.copy(splitRatio = value.coerceIn(0.06f, 0.94f)) }
    }

    /**
     * Flips loupeEnabled without scheduling a render.
     */
    fun toggleLoupe() {
        _uiState.update { it.copy(loupeEnabled = !it.loupeEnabled) }
    }

    /**
     * Toggles lockAspect on the single-image params; turning the lock off keeps the current
     * height.
     */
    fun toggleLockAspect() {
        _uiState.update { current ->
            val nextLock = !current.params.lockAspect
            // Turning the aspect lock on derives the height from the current width.
            val height = if (nextLock) {
                // Example: width 1600 on an 800x600 source gives a height of 1200. The result is
                // kept within 64..4096.
                max(
                    MIN_DIMENSION,
                    (current.params.customWidth.toDouble() * current.sourceMeta.origHeight / current.sourceMeta.origWidth.coerceAtLeast(1)).roundToInt(),
                ).coerceAtMost(MAX_DIMENSION)
            } else {
                current.params.customHeight
            }
            current.copy(
                params = current.params.copy(
                    customHeight = height,
                    lockAspect = nextLock,
                ),
                customHeightInput = height.toString(),
            )
        }
        scheduleRefresh(80)
    }

    fun setDenoise(value: Int) {
        // Denoise and sharpen are percentages clamped to 0..100, while quality below is clamped to
        // 50..100.
        val normalized = value.coerceIn(0, 100)
        _uiState.update { it.copy(params = it.params.copy(denoiseStrength = normalized)) }
        scheduleRefresh(80)
    }

    fun setSharpen(value: Int) {
        val normalized = value.coerceIn(0, 100)
        _uiState.update { it.copy(params = it.params.copy(sharpenStrength = normalized)) }
        scheduleRefresh(80)
    }

    fun setQuality(value: Int) {
        val normalized = value.coerceIn(50, 100)
        _uiState.update { it.copy(params = it.params.copy(quality = normalized)) }
        scheduleRefresh(40)
    }

    /**
     * Choosing a mode replaces any manual sharpen and denoise values with that mode's defaults, so
     * earlier slider changes are lost.
     */
    fun applyMode(mode: UpscaleMode) {
        _uiState.update { current ->
            current.copy(
                params = current.params.copy(
                    mode = mode,
                    sharpenStrength = mode.defaultSharpen,
                    denoiseStrength = mode.defaultDenoise,
                ),
            )
        }
        scheduleRefresh(40)
    }

    fun applyOutputFormat(format: OutputFormat) {
        _uiState.update { it.copy(params = it.params.copy(format = format)) }
        scheduleRefresh(50)
    }

    /**
     * Sets preserveAlpha in two places: in the preferences, which are persisted through
     * repository.savePreferences inside the update, and in the current params.
     */
    fun setPreserveAlpha(value: Boolean) {
        _uiState.update { current ->
            val preferences = current.preferences.copy(preserveAlpha = value).also(repository::savePreferences)
            current.copy(
                preferences = preferences,
                params = current.params.copy(preserveAlpha = value),
            )
        }
        scheduleRefresh(50)
    }

    fun onWidthInput(raw: String) {
        // Only digits are kept, at most four of them, so typed values range from 0 to 9999. For
        // example, "12a345" becomes "1234".
        val digits = raw.filter(Char::isDigit).take(4)
        val width = digits.toIntOrNull()
        _uiState.update { current ->
            if (width == null || width < MIN_DIMENSION) {
                current.copy(customWidthInput = digits, customSizeInvalid = true)
            } else {
                val safeWidth = width.coerceIn(MIN_DIMENSION, MAX_DIMENSION)
                // Values above 4096 are clamped and the field text is replaced, so "5000" becomes
                // "4096".
                val normalizedDigits = if (width > MAX_DIMENSION) safeWidth.toString() else digits
                // With the lock on, the height follows the new width: width 1234 on a 1000x500
                // source gives a height of 617.
                val height = if (current.params.lockAspect) {
                    max(MIN_DIMENSION, (safeWidth * current.sourceMeta.origHeight.toDouble() / current.sourceMeta.origWidth.coerceAtLeast(1)).roundToInt())
                        .coerceAtMost(MAX_DIMENSION)
                } else {
                    current.params.customHeight
                }
                val heightDigits = if (current.params.lockAspect) {
                    height.toString()
                } else {
                    current.customHeightInput
                }
                current.copy(
                    params = current.params.copy(
                        customWidth = safeWidth,
                        customHeight = height,
                    ),
                    customWidthInput = normalizedDigits,
                    customHeightInput = heightDigits,
                    customSizeInvalid = !current.params.lockAspect && (current.customHeightInput.toIntOrNull() ?: 0) < MIN_DIMENSION,
                )
            }
        }
        if (width != null && width >= MIN_DIMENSION) {
            // The longer 220 ms delay lets consecutive keystrokes collapse into a single render.
            scheduleRefresh(220)
        }
    }

    /**
     * Mirrors onWidthInput with the roles swapped: a locked height sets the width from the source
     * ratio, so height 300 on a 1000x500 source gives width 600.
     */
    fun onHeightInput(raw: String) {
        val digits = raw.filter(Char::isDigit).take(4)
        val height = digits.toIntOrNull()
        _uiState.update { current ->
            if (height == null || height < MIN_DIMENSION) {
                current.copy(customHeightInput = digits, customSizeInvalid = true)
            } else {
                val safeHeight = height.coerceIn(MIN_DIMENSION, MAX_DIMENSION)
                val normalizedDigits = if (height > MAX_DIMENSION) safeHeight.toString() else digits
                val calculatedWidth = if (current.params.lockAspect) {
                    max(MIN_DIMENSION, (safeHeight * current.sourceMeta.origWidth.toDouble() / current.sourceMeta.origHeight.coerceAtLeast(1)).roundToInt())
                        .coerceAtMost(MAX_DIMENSION)
                } else {
                    current.params.customWidth
                }
                val widthDigits = if (current.params.lockAspect) {
                    calculatedWidth.toString()
                } else {
                    current.customWidthInput
                }
                current.copy(
                    params = current.params.copy(
                        customWidth = calculatedWidth,
                        customHeight = safeHeight,
                    ),
                    customWidthInput = widthDigits,
                    customHeightInput = normalizedDigits,
                    customSizeInvalid = !current.params.lockAspect && (current.customWidthInput.toIntOrNull() ?: 0) < MIN_DIMENSION,
                )
            }
        }
        if (height != null && height >= MIN_DIMENSION) {
            scheduleRefresh(220)
        }
    }

    /**
     * A preset fixes both dimensions exactly. The aspect lock is therefore switched off, so a
     * later width or height edit does not rescale the other side.
     */
    fun applyCustomPreset(preset: CustomSizePreset) {
        _uiState.update { current ->
            current.copy(
                params = current.params.copy(
                    scaleId = ScaleOptionId.CUSTOM,
                    customWidth = preset.width,
                    customHeight = preset.height,
                    lockAspect = false,
                ),
                customWidthInput = preset.width.toString(),
                customHeightInput = preset.height.toString(),
                customSizeInvalid = false,
            )
        }
        scheduleRefresh(60)
    }

    /**
     * Persists the format as the default and applies it to both the batch and the single-image
     * settings at once.
     */
    fun setFormatPreference(format: OutputFormat) {
        _uiState.update { current ->
            val next = current.preferences.copy(defaultFormatId = format.id).also(repository::savePreferences)
            current.copy(
                preferences = next,
                batchFormat = format,
                params = current.params.copy(format = format),
            )
        }
        scheduleRefresh(60)
    }

    /**
     * Persists the scale as the default, with CUSTOM stored as X2, and applies it to both the
     * batch and the single-image settings.
     */
    fun setScalePreference(option: ScaleOptionId) {
        val actual = if (option == ScaleOptionId.CUSTOM) ScaleOptionId.X2 else option
        _uiState.update { current ->
            val next = current.preferences.copy(defaultScaleId = actual.id).also(repository::savePreferences)
            current.copy(
                preferences = next,
                batchScale = actual,
                params = current.params.copy(scaleId = actual),
            )
        }
        scheduleRefresh(60)
    }

    fun loadDemoScene(scene: DemoSceneId) {
        // A demo source has an empty URI. Its byte size is estimated at three bytes per pixel with
        // no alpha.
        val meta = SourceImageMeta(
            isDemo = true,
            demoScene = scene,
            sourceUri = "",
            displayName = "sample_${scene.id}",
            origWidth = scene.width,
            origHeight = scene.height,
            origBytes = (scene.width * scene.height * 3).toLong(),
            hasAlpha = false,
        )
        // Each demo scene selects the mode matching its content, and that mode's defaults replace
        // sharpen and denoise.
        val mode = when (scene) {
            DemoSceneId.ANIME -> UpscaleMode.ANIME
            DemoSceneId.DOCUMENT -> UpscaleMode.DOCUMENT
            DemoSceneId.LANDSCAPE -> UpscaleMode.GENERAL
        }
        _uiState.update { current ->
            current.copy(
                sourceMeta = meta,
                params = current.params.copy(
                    mode = mode,
                    sharpenStrength = mode.defaultSharpen,
                    denoiseStrength = mode.defaultDenoise,
                ),
                lastExportRecord = null,
            )
        }
        imageProcessor.clearCache()
        scheduleRefresh(0)
    }

    fun addDemoItems() {
        // Counts the free slots in the 12-item queue; demo scenes beyond that count are dropped.
        // For example, with 11 items queued, only the first scene is added.
        val remaining = MAX_BATCH_ITEMS - _uiState.value.batchItems.size
        if (remaining <= 0) {
            showToast(R.string.batchLimitReached)
            return
        }
        val items = DemoSceneId.values().take(remaining).map { scene ->
            BatchQueueItem(
                id = UUID.randomUUID().toString().take(8),
                isDemo = true,
                demoScene = scene,
                displayName = "sample_${scene.id}",
                origWidth = scene.width,
                origHeight = scene.height,
            )
        }
        // Adding items clears the previous batch summary, which no longer describes the queue.
        _uiState.update { it.copy(batchItems = it.batchItems + items, batchSummary = null) }
        showToast(R.string.demoItemsAdded)
    }

    fun importUris(uris: List<Uri>) {
        if (uris.isEmpty()) return
        viewModelScope.launch {
            // The free slot count is read inside the coroutine, and only that many URIs are
            // decoded. For example, with 10 items queued and 5 URIs picked, 2 are decoded and the
            // limit toast shows.
            val remaining = MAX_BATCH_ITEMS - _uiState.value.batchItems.size
            if (remaining <= 0) {
                showToast(R.string.batchLimitReached)
                return@launch
            }
            // URIs that fail to decode are skipped without any message.
            val newItems = uris.take(remaining).mapNotNull { uri ->
                imageProcessor.decodeUri(context, uri)?.let { decoded ->
                    BatchQueueItem(
                        id = UUID.randomUUID().toString().take(8),
                        isDemo = false,
                        sourceUri = uri.toString(),
                        displayName = decoded.displayName,
                        origWidth = decoded.origWidth,
                        origHeight = decoded.origHeight,
                    )
                }
            }
            if (newItems.isNotEmpty()) {
                _uiState.update { it.copy(batchItems = it.batchItems + newItems, batchSummary = null) }
            }
            // Compares against the number of URIs taken, not the number successfully decoded.
            if (uris.size > remaining) {
                showToast(R.string.batchLimitReached)
            }
        }
    }

    fun clearBatchQueue() {
        // Queue edits are ignored while a batch runs, because runBatch keeps writing its own
        // working copy of the items back into state.
        if (_uiState.value.isBatchRunning) return
        _uiState.update { it.copy(batchItems = emptyList(), batchSummary = null) }
    }

    fun removeBatchItem(id: String) {
        if (_uiState.value.isBatchRunning) return
        _uiState.update { state -> state.copy(batchItems = state.batchItems.filterNot { it.id == id }) }
    }

    /**
     * Processes every queued item in turn with one params set built from the batch settings. Each
     * item is marked PROCESSING, then DONE or FAILED, and the run ends with a BatchRunSummary.
     */
    fun runBatch() {
        // This snapshot fixes both the items and the settings for the whole run; changes made
        // later do not affect it.
        val state = _uiState.value
        if (state.isBatchRunning || state.batchItems.isEmpty()) return
        viewModelScope.launch {
            imageProcessor.clearCache()
            val startedAt = SystemClock.elapsedRealtime()
            // Batch runs use a fixed quality of 92 and the batch mode's default sharpen and
            // denoise, never the single-image slider values.
            val params = UpscaleParams(
                scaleId = state.batchScale,
                mode = state.batchMode,
                quality = 92,
                format = state.batchFormat,
                preserveAlpha = state.preferences.preserveAlpha,
                sharpenStrength = state.batchMode.defaultSharpen,
                denoiseStrength = state.batchMode.defaultDenoise,
            )
            _uiState.update { it.copy(isBatchRunning = true, batchProgressIndex = 0, batchSummary = null) }
            // Progress is tracked in a private mutable list, and each change is published as a
            // fresh copy, so collectors never hold the list being edited. Items queued since the
            // run began stay after it.
            val workingItems = state.batchItems.toMutableList()
            fun queueOf(current: EnlargeUiState) = workingItems + current.batchItems.drop(workingItems.size)
            var success = 0
            var savedCount = 0
            var outputBytes = 0L

            workingItems.forEachIndexed { index, item ->
                workingItems[index] = item.copy(status = BatchItemStatus.PROCESSING, errorMsg = "")
                // batchProgressIndex is one-based: it reads 1 while the first item is processing.
                _uiState.update { current ->
                    current.copy(batchItems = queueOf(current), batchProgressIndex = index + 1)
                }

                val meta = SourceImageMeta(
                    isDemo = item.isDemo,
                    demoScene = item.demoScene,
                    sourceUri = item.sourceUri,
                    displayName = item.displayName,
                    origWidth = item.origWidth,
                    origHeight = item.origHeight,
                )
                // Any exception from the upscaler marks the item FAILED, and the loop continues
                // with the next item.
                val result = runCatching {
                    imageProcessor.upscaleImage(context, meta, params)
                }.getOrNull()

                if (result != null) {
                    success += 1
                    if (result.savedToGallery) savedCount += 1
                    outputBytes += result.record.outBytes
                    // Each successful output is prepended to the stored history at once, so the
                    // history already holds earlier outputs while later items are still
                    // processing.
                    val history = repository.prependHistory(result.record)
                    workingItems[index] = item.copy(
                        status = BatchItemStatus.DONE,
                        outWidth = result.record.outWidth,
                        outHeight = result.record.outHeight,
                        outputPath = result.record.outputPath,
                        outBytes = result.record.outBytes,
                        savedToGallery = result.savedToGallery,
                    )
                    _uiState.update { current ->
                        current.copy(batchItems = queueOf(current), historyRecords = history)
                    }
                } else {
                    workingItems[index] = item.copy(
                        status = BatchItemStatus.FAILED,
                        errorMsg = context.getString(R.string.upscaleFailed),
                    )
                    _uiState.update { current -> current.copy(batchItems = queueOf(current)) }
                }
            }

            // Elapsed time is at least 1 ms, so the summary never holds zero.
            val elapsedMs = max(1L, SystemClock.elapsedRealtime() - startedAt)
            // The summary fields are, in order: total items, successes, items saved to the gallery,
            // summed output bytes and elapsed milliseconds.
            _uiState.update { current ->
                current.copy(
                    isBatchRunning = false,
                    batchSummary = BatchRunSummary(
                        workingItems.size,
                        success,
                        savedCount,
                        outputBytes,
                        elapsedMs,
                    ),
                )
            }
            // Entitlements are read again once all outputs exist, as they are after single exports
            // and reruns.
            refreshEntitlements()
            showToast(R.string.batchFinished)
        }
    }

    fun resetParams() {
        // The mode is read before the update, and only sharpen and denoise are restored. Scale,
        // quality, format and custom size keep their values.
        val mode = _uiState.value.params.mode
        _uiState.update { current ->
            current.copy(
                params = current.params.copy(
                    sharpenStrength = mode.defaultSharpen,
                    denoiseStrength = mode.defaultDenoise,
                ),
            )
        }
        showToast(R.string.paramsReset)
        scheduleRefresh(0)
    }

    fun loadSingleImage(uri: Uri) {
        viewModelScope.launch {
            // When decoding fails, a toast shows and the state is left unchanged.
            val decoded = imageProcessor.decodeUri(context, uri)
            if (decoded == null) {
                showToast(R.string.imageLoadFailed)
                return@launch
            }
            // The custom dimensions start at twice the source size, each clamped to 64..4096 on
            // its own. For example, 500x3000 gives 1000x4096, which is not tied to the source
            // ratio.
            val initialWidth = (decoded.origWidth * 2).coerceIn(MIN_DIMENSION, MAX_DIMENSION)
            val initialHeight = (decoded.origHeight * 2).coerceIn(MIN_DIMENSION, MAX_DIMENSION)
            // A source with alpha forces PNG output; otherwise the current format is kept.
            _uiState.update { current ->
                current.copy(
                    sourceMeta = decoded,
                    params = current.params.copy(
                        customWidth = initialWidth,
                        customHeight = initialHeight,
                        format = if (decoded.hasAlpha) OutputFormat.PNG else current.params.format,
                    ),
                    customWidthInput = initialWidth.toString(),
                    customHeightInput = initialHeight.toString(),
                    lastExportRecord = null,
                )
            }
            // The cache is cleared after the state switch and before the render request, the same
            // order as in loadDemoScene.
            imageProcessor.clearCache()
            scheduleRefresh(0)
            showToast(R.string.imageLoaded)
        }
    }

    fun runUpscale() {
        // The isExporting flag blocks a second export while one is running. Params and source are
        // captured before the coroutine starts, so edits made during the export do not affect it.
        if (_uiState.value.isExporting) return
        val params = _uiState.value.params
        val source = _uiState.value.sourceMeta
        viewModelScope.launch {
            _uiState.update { it.copy(isExporting = true) }
            val result = runCatching {
                imageProcessor.upscaleImage(context, source, params)
            }.getOrNull()
            if (result != null) {
                val history = repository.prependHistory(result.record)
                _uiState.update { current ->
                    current.copy(
                        isExporting = false,
                        lastExportRecord = result.record,
                        historyRecords = history,
                    )
                }
                refreshEntitlements()
                // The toast tells whether the gallery copy was made: savedToGallery, otherwise
                // exportFinished.
                showToast(if (result.savedToGallery) R.string.savedToGallery else R.string.exportFinished)
            } else {
                // On failure only the busy flag is cleared; lastExportRecord and history keep
                // their previous values.
                _uiState.update { it.copy(isExporting = false) }
                showToast(R.string.upscaleFailed)
            }
        }
    }

    fun rerunRecord(record: UpscaleHistoryRecord) {
        // busyHistoryId allows one history action at a time, shared by rerunRecord and
        // saveRecordToGallery. It holds the ID of the record being worked on and is cleared on
        // both outcomes.
        if (_uiState.value.busyHistoryId != null) return
        viewModelScope.launch {
            _uiState.update { it.copy(busyHistoryId = record.id) }
            val result = runCatching {
                imageProcessor.rerunFromHistory(context, record)
            }.getOrNull()
            if (result != null) {
                // The rerun result is added at the front of the history as a new record, beside
                // the original.
                val history = repository.prependHistory(result.record)
                _uiState.update { current ->
                    current.copy(
                        busyHistoryId = null,
                        historyRecords = history,
                    )
                }
                refreshEntitlements()
                showToast(R.string.rerunFinished)
            } else {
                _uiState.update { it.copy(busyHistoryId = null) }
                showToast(R.string.historyActionFailed)
            }
        }
    }

    fun deleteHistory(id: String) {
        // The repository returns the remaining list, which replaces the state's history.
        // lastExportRecord is dropped only when it is the deleted record.
        val history = repository.deleteHistoryRecord(id)
        _uiState.update { current ->
            val last = current.lastExportRecord?.takeIf { it.id != id }
            current.copy(
                historyRecords = history,
                lastExportRecord = last,
            )
        }
        showToast(R.string.historyDeleted)
    }

    fun shareRecord(activity: Activity?, record: UpscaleHistoryRecord) {
        // Without an activity, the view model's context is used and the intent is built with
        // newTask. Android requires a new task when starting an activity from a non-activity
        // context.
        val shareContext: Context = activity ?: this.context
        runCatching {
            val shareIntent = imageProcessor.createShareIntent(
                context = shareContext,
                path = record.outputPath,
                mimeType = record.format.mimeType,
                newTask = activity == null,
            )
            // A null intent shows the generic history failure toast. An exception from building or
            // starting the intent shows openFailed together with the error message.
            if (shareIntent == null) {
                showToast(R.string.historyActionFailed)
            } else {
                shareContext.startActivity(shareIntent)
            }
        }.onFailure { error ->
            showToastText(this.context.getString(R.string.openFailed, error.message.orEmpty()))
        }
    }

    fun saveRecordToGallery(record: UpscaleHistoryRecord) {
        if (_uiState.value.busyHistoryId != null) return
        viewModelScope.launch {
            _uiState.update { it.copy(busyHistoryId = record.id) }
            // The record counts as saved when the gallery insert returns a Uri; a failure returns "".
            val galleryUri = imageProcessor.saveResultToGallery(context, record).takeIf { it.isNotBlank() }
            _uiState.update { it.copy(busyHistoryId = null) }
            if (galleryUri != null) {
                showToast(R.string.savedToGallery)
            } else {
                showToast(R.string.historyActionFailed)
            }
        }
    }

    fun clearHistory() {
        // Clearing also drops lastExportRecord, since every export record was also prepended to
        // the history.
        repository.clearHistory()
        _uiState.update { it.copy(historyRecords = emptyList(), lastExportRecord = null) }
        showToast(R.string.historyCleared)
    }

    private fun showToast(@StringRes resId: Int) = showToastText(context.getString(resId))

    private fun showToastText(text: String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

    // Renders the preview after an optional delay; a newer request cancels the pending one.
    private fun scheduleRefresh(delayMs: Long) {
        previewJob?.cancel()
        previewJob = viewModelScope.launch {
            if (delayMs > 0) delay(delayMs)
            // The state is read after the delay, so the render uses the latest params, including
            // edits made while waiting.
            val snapshot = _uiState.value
            // isRenderingPreview is set here and cleared on both success and failure of the
            // render.
            _uiState.update { it.copy(isRenderingPreview = true) }
            runCatching {
                BuildPreviewBundle(imageProcessor, context, snapshot.sourceMeta, snapshot.params)
            }.onSuccess { bundle ->
                _uiState.update { it.copy(previewBundle = bundle, isRenderingPreview = false) }
            }.onFailure {
                _uiState.update { it.copy(isRenderingPreview = false) }
            }
        }
    }

    /**
     * Custom dimensions stay within 64..4096 pixels, and the batch queue holds at most 12 items.
     */
    private companion object {
        const val MIN_DIMENSION = 64
        const val MAX_DIMENSION = EnlargeConstants.MAX_OUTPUT_SIDE
        const val MAX_BATCH_ITEMS = EnlargeConstants.MAX_BATCH_ITEMS
    }
}
