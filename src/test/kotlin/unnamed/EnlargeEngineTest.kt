/*
 * Drives EnlargeViewModel over an EnlargeRepository on the Robolectric application, as the app's
 * tabs would. It checks the resulting EnlargeUiState for demo previews, export to a file and
 * history, picking an image, custom sizes and the batch queue. Results arrive later, so await()
 * repeatedly idles the main looper and tests a predicate on uiState until it holds or 60 seconds
 * pass. JUnit builds a new view model per test, and history is read back through a second
 * EnlargeRepository to show it was stored.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import com.norbelia.enlarge.data.EnlargeRepository
import com.norbelia.enlarge.model.BatchItemStatus
import com.norbelia.enlarge.model.DemoSceneId
import com.norbelia.enlarge.model.OutputFormat
import com.norbelia.enlarge.model.ScaleOptionId
import com.norbelia.enlarge.model.SourceImageMeta
import com.norbelia.enlarge.model.UpscaleMode
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The view model and the upscaler as the tabs drive them. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EnlargeEngineTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * forgetFileProviderRoots runs once, while the repository is built and before the view model
     * receives it.
     */
    private val vm = EnlargeViewModel(app, EnlargeRepository(app).also { com.norbelia.enlarge.forgetFileProviderRoots() })

    private fun await(what: String, done: (EnlargeUiState) -> Boolean): EnlargeUiState {
        val end = System.currentTimeMillis() + 60_000
        while (true) {
            // Idling the main looper delivers results posted to it, and the 20 ms sleep lets other
            // work go on in between.
            shadowOf(Looper.getMainLooper()).idle()
            val state = vm.uiState.value
            if (done(state)) return state
            // check throws IllegalStateException, naming the wait and the last state, once 60,000
            // ms have passed.
            check(System.currentTimeMillis() < end) { "timed out waiting for $what: $state" }
            Thread.sleep(20)
        }
    }

    @Test
    fun demoSceneRendersAPreviewAtTheTargetSize() {
        vm.loadDemoScene(DemoSceneId.DOCUMENT)
        val state = await("preview") { it.previewBundle?.targetWidth == 400 && !it.isRenderingPreview }
        assertEquals(UpscaleMode.DOCUMENT, state.params.mode)
        val bundle = state.previewBundle!!
        assertEquals(280, bundle.targetHeight)
        assertEquals(bundle.previewWidth, bundle.afterBitmap.width)
        assertEquals(bundle.beforeLoupeBitmap.width, bundle.afterLoupeBitmap.width)
        // a source under 32 px a side is previewed whole
        val tiny = SourceImageMeta(isDemo = false, sourceUri = Uri.fromFile(image("tiny.png", 20, 16)).toString(), origWidth = 20, origHeight = 16)
        val preview = runBlocking { ImageUpscaler().renderPreview(app, tiny, state.params) }
        assertEquals(20, preview.width)
        assertEquals(16, preview.height)
    }

    @Test
    fun upscaleWritesTheFileAndAddsItToHistory() {
        vm.setScaleOption(ScaleOptionId.X3)
        vm.applyOutputFormat(OutputFormat.PNG)
        vm.runUpscale()
        val state = await("export") { it.lastExportRecord != null && !it.isExporting }
        val record = state.lastExportRecord!!
        assertEquals(540, record.outWidth)
        // At ×3, an output of 540 × 405 means a 180 × 135 starting source.
        assertEquals(405, record.outHeight)
        assertEquals("png", record.formatId)
        val file = File(record.outputPath)
        assertTrue(file.exists() && file.parentFile!!.name == "EnlargeExports")
        assertEquals(file.length(), record.outBytes)
        assertEquals(540, android.graphics.BitmapFactory.decodeFile(record.outputPath).width)
        // A second repository reads history from storage, which shows the record was saved and not
        // only held in memory.
        assertEquals(listOf(record.id), EnlargeRepository(app).loadHistory().map { it.id })

        vm.rerunRecord(record)
        val rerun = await("rerun") { it.historyRecords.size == 2 && it.busyHistoryId == null }
        // first() is the rerun, being the one 2160 wide while the original is 540, so the newest
        // record comes first.
        assertEquals(2160, rerun.historyRecords.first().outWidth)

        vm.deleteHistory(record.id)
        // Deleting a history entry also removes its output file.
        assertFalse(file.exists())
        vm.clearHistory()
        assertTrue(vm.uiState.value.historyRecords.isEmpty())
    }

    private fun image(name: String, width: Int, height: Int) = File(app.cacheDir, name).apply {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun pickedImageBecomesTheSourceWithDoubleCustomSize() {
        val file = image("photo.png", 300, 200)
        vm.loadSingleImage(Uri.fromFile(file))
        val state = await("decode") { !it.sourceMeta.isDemo }
        assertEquals("photo.png", state.sourceMeta.displayName)
        assertEquals(300, state.sourceMeta.origWidth)
        assertEquals(file.length(), state.sourceMeta.origBytes)
        // The custom size starts at double the source, so 300 × 200 gives 600 × 400.
        assertEquals("600", state.customWidthInput)
        assertEquals("400", state.customHeightInput)

        vm.loadSingleImage(Uri.fromFile(File(app.cacheDir, "missing.png")))
        shadowOf(Looper.getMainLooper()).idle()
        // A missing file leaves the previous source in place, still 300 wide.
        assertEquals(300, vm.uiState.value.sourceMeta.origWidth)
    }

    @Test
    fun customSizeFollowsTheLockedAspect() {
        vm.setScaleOption(ScaleOptionId.CUSTOM)
        vm.onWidthInput("360")
        // With the aspect locked, 360 wide on the 180 × 135 source gives 360 × 135 / 180 = 270
        // high.
        assertEquals("270", vm.uiState.value.customHeightInput)
        vm.onWidthInput("9999")
        // 9999 is clamped to 4096, while 12 is kept but flagged invalid.
        assertEquals(4096, vm.uiState.value.params.customWidth)
        vm.onWidthInput("12")
        assertTrue(vm.uiState.value.customSizeInvalid)
        // a tall source: the height that follows the width stops at 4096 too
        vm.loadSingleImage(Uri.fromFile(image("tall.png", 300, 3000)))
        await("tall source") { !it.sourceMeta.isDemo }
        vm.setScaleOption(ScaleOptionId.CUSTOM)
        // Doubled, the 300 × 3000 source would be 6000 high, so the height stops at 4096.
        assertEquals(4096, vm.uiState.value.params.customHeight)
        vm.toggleLockAspect()
        assertFalse(vm.uiState.value.params.lockAspect)
    }

    @Test
    fun batchRunsEveryQueuedDemoAndSummarises() {
        vm.addDemoItems()
        assertEquals(3, vm.uiState.value.batchItems.size)
        vm.removeBatchItem(vm.uiState.value.batchItems.last().id)
        vm.setBatchScale(ScaleOptionId.X4)
        vm.runBatch()
        val state = await("batch") { it.batchSummary != null && !it.isBatchRunning }
        assertEquals(2, state.batchSummary!!.successCount)
        // Two items remain after one is removed. An output of 720 at ×4 means 180-wide demo
        // sources, and each item adds a history record.
        assertTrue(state.batchItems.all { it.status == BatchItemStatus.DONE && it.outWidth == 720 })
        assertEquals(2, state.historyRecords.size)
        vm.clearBatchQueue()
        assertTrue(vm.uiState.value.batchItems.isEmpty())
        assertNull(vm.uiState.value.batchSummary)
    }

    @Test
    fun queueStopsAtTwelve() {
        repeat(5) { vm.addDemoItems() }
        // Five calls of three items would make 15, but the queue stops at 12.
        assertEquals(12, vm.uiState.value.batchItems.size)
        assertNotNull(vm.uiState.value.batchItems.first().id)
    }
}
