/*
 * Drives MainActivity under Robolectric through the Studio, Batch and History screens. It acts on
 * the Compose content through ScreenText and reads results from the EnlargeViewModel's uiState.
 * Before each test, consentGiven forgets FileProvider roots and stores the consent flag. Then
 * start builds and sets up the activity and runs the main looper. Some work does not finish within
 * one idle, so await polls the state, with real sleeps between looper steps, until a condition
 * holds or 60 seconds pass. Each paid action is tried twice: first it must show the unlock prompt,
 * and only after becomeVip must it complete.
 */
package com.norbelia.enlarge

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.norbelia.enlarge.activity.MainActivity
import com.norbelia.enlarge.model.BatchItemStatus
import com.norbelia.enlarge.model.DemoSceneId
import com.norbelia.enlarge.model.UpscaleMode
import com.norbelia.total.bean.AGV2UserInfo
import com.norbelia.total.utils.AGV2UserUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.EnlargeUiState
import unnamed.EnlargeViewModel
import java.io.File
import java.time.Duration

/** The Studio, Batch and History jobs, from the main screen as a person uses it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class EnlargeScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * Read through the controller on each use, so it is whichever activity the latest start built;
     * reading it before any start throws because controller is lateinit.
     */
    private val activity get() = controller.get()

    @Before
    fun consentGiven() {
        forgetFileProviderRoots()
        // commit writes synchronously, so the flag is stored before MainActivity is built;
        // sharesAreIgnoredUntilConsentIsGiven clears this same preferences file to undo it.
        app.getSharedPreferences("anguo_privacy", 0).edit().putBoolean("agree_privacy_policy", true).commit()
    }

    private fun start(intent: Intent? = null) {
        // setup takes the activity through create, start, resume and visible; start may be called
        // again mid-test, which replaces controller and so the activity that activity and state()
        // read.
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        idle()
    }

    /** Runs what is due on the main thread, frames included. */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /**
     * ViewModelProvider on the same activity hands back the activity's existing EnlargeViewModel,
     * so this reads the very state the screen renders.
     */
    private fun state(): EnlargeUiState = ViewModelProvider(activity)[EnlargeViewModel::class.java].uiState.value

    private fun await(what: String, done: (EnlargeUiState) -> Boolean) {
        // Wall-clock deadline; when it passes, check throws with the last state in the message,
        // which shows where the flow stopped.
        val end = System.currentTimeMillis() + 60_000
        while (!done(state())) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what: ${state()}" }
            // The real sleep gives work off the main thread time to progress; idle then runs
            // whatever it posted to the main looper.
            Thread.sleep(20)
            idle()
        }
        // One more idle after the condition holds, so UI updates that follow the state change have
        // run before the test reads the screen.
        idle()
    }

    /**
     * ScreenText.click matches the whole label exactly and taps its nearest clickable ancestor;
     * the idle afterwards runs what the tap scheduled.
     */
    private fun tap(text: String) = ScreenText.click(activity, text).also { idle() }

    private fun becomeVip() {
        // Sets the stored login directly to a VIP user, with no sign-in call, so the next paid
        // action passes the gate.
        AGV2UserUtils.loginParams = AGV2UserInfo(isVip = true)
    }

    /** The unlock prompt that a paid action shows to someone who is not VIP, closed again. */
    private fun assertGateShownAndClose(title: String) {
        // The latest dialog is taken to be the prompt the paid action just opened; its title is
        // read from appcompat's alertTitle view.
        val prompt = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(prompt.isShowing)
        assertEquals(title, prompt.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        // cancel closes the prompt without choosing either button, so the action stays undone, as
        // the following assertions check.
        prompt.cancel()
        idle()
    }

    /**
     * Writes a single-colour PNG of the given size into the cache dir, so the picker and share
     * paths decode a real image whose size the tests rely on.
     */
    private fun imageFile(name: String, width: Int, height: Int) = File(app.cacheDir, name).apply {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF3366CC.toInt()) }
        outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun studioDemoSceneThenUpscaleBehindTheVipGate() {
        start()
        tap("Anime")
        // Waits for three things: the scene switch, a finished preview, and no render in progress.
        await("anime demo") { it.sourceMeta.demoScene == DemoSceneId.ANIME && it.previewBundle != null && !it.isRenderingPreview }
        assertEquals(UpscaleMode.ANIME, state().params.mode)

        tap("3×")
        // The anime demo is 180×135, so 3× gives 540×405; the screen label checked next shows both
        // sizes.
        await("3x preview") { it.previewBundle?.targetWidth == 540 && !it.isRenderingPreview }
        assertTrue(ScreenText.of(activity).contains("180×135→540×405"))
        val badge = ScreenText.bounds(activity, "After")
        // Taps 20 px left of and 80 px below the After badge, a point the test expects to lie on
        // the comparison image; the split must then sit past 0.6.
        ScreenText.tap(activity, badge.left - 20, badge.bottom + 80)
        idle()
        assertTrue(state().splitRatio > 0.6f)
        tap("Custom")
        // 20 is under the 64 px minimum, so the screen shows the range message instead of
        // accepting it.
        ScreenText.type(activity, 0, "20")
        idle()
        assertTrue(ScreenText.of(activity).contains("Enter a size from 64 to 4096 px"))
        // With the aspect locked, width 720 gives height 720 × 135 / 180 = 540, filled into the
        // height field.
        ScreenText.type(activity, 0, "720")
        idle()
        assertEquals("540", state().customHeightInput)
        await("custom preview") { it.previewBundle?.targetWidth == 720 && !it.isRenderingPreview }

        tap("Upscale to 720×540")
        assertGateShownAndClose("Custom print size export")
        // The gate stopped the export, so no record was written.
        assertNull(state().lastExportRecord)

        becomeVip()
        tap("Upscale to 720×540")
        await("export") { it.lastExportRecord != null && !it.isExporting }
        assertEquals(720, state().lastExportRecord!!.outWidth)
        // The record's output path must point at a file that was actually written.
        assertTrue(File(state().lastExportRecord!!.outputPath).exists())
        assertTrue(ScreenText.of(activity).contains("Export finished"))
    }

    @Test
    fun pickedAndSharedImagesBecomeTheSource() {
        start()
        tap("Choose image")
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        val picked = imageFile("picked.png", 320, 240)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        await("picked image") { it.sourceMeta.displayName == "picked.png" }
        // A 320×240 pick sets the custom width to 640, twice the source width.
        assertEquals(640, state().params.customWidth)

        val shared = imageFile("shared.png", 200, 100)
        // A second start replaces the activity with one launched by a share intent whose
        // EXTRA_STREAM is the file Uri.
        start(Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shared)))
        await("shared image") { it.sourceMeta.displayName == "shared.png" }
    }

    @Test
    fun sharesAreIgnoredUntilConsentIsGiven() {
        app.getSharedPreferences("anguo_privacy", 0).edit().clear().commit()
        val shared = imageFile("early.png", 200, 100)
        start(Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shared)))
        // Nothing can be awaited for a share that must be ignored, so a fixed 300 ms wait plus
        // idle gives it time before checking that the demo is still the source.
        Thread.sleep(300)
        idle()
        assertTrue(state().sourceMeta.isDemo)
    }

    @Test
    fun batchQueuesImagesAndDemosAndRunsBehindTheVipGate() {
        start()
        tap("Batch")
        // The three demos queued here are the first three items, before the picked images.
        tap("Add demos")
        val files = listOf(imageFile("one.png", 120, 90), imageFile("two.png", 100, 100), imageFile("gone.png", 80, 60))
        // notes.png holds text, not an image, so only the three real files join: 3 demos + 3
        // images = 6.
        pickImages(files + File(app.cacheDir, "notes.png").apply { writeText("not an image") })
        await("three images queued") { it.batchItems.size == 6 }
        assertEquals(listOf("one.png", "two.png", "gone.png"), state().batchItems.drop(3).map { it.displayName })
        assertTrue(ScreenText.of(activity).contains("Queue 6/12"))
        // Clicks the first "Remove from queue" on screen, dropping one item and leaving 5.
        ScreenText.click(activity, "Remove from queue")
        assertEquals(5, state().batchItems.size)

        tap("Start batch (5)")
        assertGateShownAndClose("Pro upscale export")
        assertFalse(state().isBatchRunning)

        becomeVip()
        // gone.png is deleted after it was queued, so its step fails while the other four finish.
        files[2].delete()
        tap("Start batch (5)")
        await("batch") { it.batchSummary != null && !it.isBatchRunning }
        val items = state().batchItems
        assertEquals(BatchItemStatus.FAILED, items.single { it.displayName == "gone.png" }.status)
        assertEquals(4, items.count { it.status == BatchItemStatus.DONE })
        // Only successful items add history, so 4 records.
        assertEquals(4, state().historyRecords.size)
        assertTrue(ScreenText.of(activity).toString(), ScreenText.of(activity).contains("4 of 5 done"))

        // 5 items remain after the run; 8 more would make 13, so the queue stops at 12 and shows
        // the full-queue toast.
        pickImages((1..8).map { imageFile("more$it.png", 40, 40) })
        await("queue full") { it.batchItems.size == 12 }
        assertEquals("The queue is full", ShadowToast.getTextOfLatestToast())
        tap("Clear")
        assertTrue(state().batchItems.isEmpty())
    }

    /** Answers the multiple-image picker that "Add images" opens with [files]. */
    private fun pickImages(files: List<File>) {
        tap("Add images")
        val request = shadowOf(activity).nextStartedActivityForResult
        // The first file seeds the ClipData and the rest are added as items; files must hold at
        // least one file because files[0] is read.
        val clip = ClipData.newRawUri("images", Uri.fromFile(files[0]))
        files.drop(1).forEach { clip.addItem(ClipData.Item(Uri.fromFile(it))) }
        // The result carries the Uris only in clipData, with no data Uri, as a multi-select picker
        // returns them.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().apply { clipData = clip })
    }

    @Test
    fun historyListsResultsAndRunsTheirActions() {
        becomeVip()
        start()
        // The export button's label includes the target size, so it is matched by prefix.
        ScreenText.click(activity) { it.startsWith("Upscale ") }
        await("export") { it.historyRecords.size == 1 }
        tap("History")
        tap("Re-upscale")
        // Waits for the second record and for busyHistoryId to clear, which marks the record's
        // action as finished.
        await("re-upscale") { it.historyRecords.size == 2 && it.busyHistoryId == null }
        // The newest record comes first, so this is the re-upscaled result.
        assertEquals(1440, state().historyRecords.first().outWidth)

        tap("Save")
        await("gallery copy") { it.busyHistoryId == null }
        assertEquals("Saved to gallery", ShadowToast.getTextOfLatestToast())

        tap("Share")
        // Share starts a chooser rather than a target app.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)

        // Clicks the first "Delete record" on screen, which leaves one of the two records.
        ScreenText.click(activity, "Delete record")
        idle()
        assertEquals(1, state().historyRecords.size)
        tap("Clear all")
        assertTrue(state().historyRecords.isEmpty())
        assertTrue(ScreenText.of(activity).contains("No exports yet"))
    }
}
