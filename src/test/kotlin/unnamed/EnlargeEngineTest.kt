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
import com.norbelia.enlarge.model.UpscaleMode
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
    private val vm = EnlargeViewModel(app, EnlargeRepository(app).also { com.norbelia.enlarge.forgetFileProviderRoots() })

    private fun await(what: String, done: (EnlargeUiState) -> Boolean): EnlargeUiState {
        val end = System.currentTimeMillis() + 60_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val state = vm.uiState.value
            if (done(state)) return state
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
    }

    @Test
    fun upscaleWritesTheFileAndAddsItToHistory() {
        vm.setScaleOption(ScaleOptionId.X3)
        vm.applyOutputFormat(OutputFormat.PNG)
        vm.runUpscale()
        val state = await("export") { it.lastExportRecord != null && !it.isExporting }
        val record = state.lastExportRecord!!
        assertEquals(540, record.outWidth)
        assertEquals(405, record.outHeight)
        assertEquals("png", record.formatId)
        val file = File(record.outputPath)
        assertTrue(file.exists() && file.parentFile!!.name == "EnlargeExports")
        assertEquals(file.length(), record.outBytes)
        assertEquals(540, android.graphics.BitmapFactory.decodeFile(record.outputPath).width)
        assertEquals(listOf(record.id), EnlargeRepository(app).loadHistory().map { it.id })

        vm.rerunRecord(record)
        val rerun = await("rerun") { it.historyRecords.size == 2 && it.busyHistoryId == null }
        assertEquals(2160, rerun.historyRecords.first().outWidth)

        vm.deleteHistory(record.id)
        assertFalse(file.exists())
        vm.clearHistory()
        assertTrue(vm.uiState.value.historyRecords.isEmpty())
    }

    @Test
    fun pickedImageBecomesTheSourceWithDoubleCustomSize() {
        val file = File(app.cacheDir, "photo.png")
        val bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        vm.loadSingleImage(Uri.fromFile(file))
        val state = await("decode") { !it.sourceMeta.isDemo }
        assertEquals("photo.png", state.sourceMeta.displayName)
        assertEquals(300, state.sourceMeta.origWidth)
        assertEquals(file.length(), state.sourceMeta.origBytes)
        assertEquals("600", state.customWidthInput)
        assertEquals("400", state.customHeightInput)

        vm.loadSingleImage(Uri.fromFile(File(app.cacheDir, "missing.png")))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(300, vm.uiState.value.sourceMeta.origWidth)
    }

    @Test
    fun customSizeFollowsTheLockedAspect() {
        vm.setScaleOption(ScaleOptionId.CUSTOM)
        vm.onWidthInput("360")
        assertEquals("270", vm.uiState.value.customHeightInput)
        vm.onWidthInput("9999")
        assertEquals(4096, vm.uiState.value.params.customWidth)
        vm.onWidthInput("12")
        assertTrue(vm.uiState.value.customSizeInvalid)
        vm.recalculateHeight()
        assertFalse(vm.uiState.value.params.lockAspect)
    }

    @Test
    fun batchRunsEveryQueuedDemoAndSummarises() {
        vm.addDemoItems()
        assertEquals(3, vm.uiState.value.batchItems.size)
        vm.removeBatchItem(vm.uiState.value.batchItems.last().id)
        vm.setDefaultScale(ScaleOptionId.X4)
        vm.runBatch()
        val state = await("batch") { it.batchSummary != null && !it.isBatchRunning }
        assertEquals(2, state.batchSummary!!.successCount)
        assertTrue(state.batchItems.all { it.status == BatchItemStatus.DONE && it.outWidth == 720 })
        assertEquals(2, state.historyRecords.size)
        vm.clearBatchQueue()
        assertTrue(vm.uiState.value.batchItems.isEmpty())
        assertNull(vm.uiState.value.batchSummary)
    }

    @Test
    fun queueStopsAtTwelve() {
        repeat(5) { vm.addDemoItems() }
        assertEquals(12, vm.uiState.value.batchItems.size)
        assertNotNull(vm.uiState.value.batchItems.first().id)
    }
}
