/*
 * Runs EnlargeRepository against the Robolectric application's storage. History is a newest-first
 * list capped at 40, from which records whose output file is missing are dropped. Deleting a
 * record also deletes its file. Preferences reach a second repository instance, which shows they
 * were stored.
 */
package com.norbelia.enlarge

import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.norbelia.enlarge.data.EnlargeRepository
import com.norbelia.enlarge.model.EnlargePreferences
import com.norbelia.enlarge.model.OutputFormat
import com.norbelia.enlarge.model.ScaleOptionId
import com.norbelia.enlarge.model.UpscaleHistoryRecord
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class RepositoryTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Writes a one-byte file, or deletes it when withFile is false, so each test decides whether
     * the record's output exists.
     */
    private fun record(id: String, withFile: Boolean = true): UpscaleHistoryRecord {
        val file = File(context.filesDir, "$id.png")
        if (withFile) file.writeBytes(byteArrayOf(1)) else file.delete()
        return UpscaleHistoryRecord(id = id, outputPath = file.path)
    }

    @Test
    fun historyKeepsTheNewest40AndDropsRecordsWhoseFileIsGone() {
        val repo = EnlargeRepository(context)
        // After 45 prepends, r5 to r44 remain, with r44 first.
        repeat(45) { repo.prependHistory(record("r$it")) }
        val kept = repo.loadHistory()
        assertEquals(40, kept.size)
        assertEquals("r44", kept.first().id)

        // kept[1] is r43; with its file gone, it is dropped on the next load.
        File(kept[1].outputPath).delete()
        repo.prependHistory(record("r44"))
        val after = repo.loadHistory()
        // Prepending r44 again leaves a single r44, followed directly by r42.
        assertEquals(listOf("r44", "r42"), after.take(2).map { it.id })
        assertFalse(after.any { it.id == "r43" })
    }

    @Test
    fun deleteRemovesTheRecordAndItsFile() {
        val repo = EnlargeRepository(context)
        val gone = record("a")
        repo.prependHistory(gone)
        repo.prependHistory(record("b"))
        assertEquals(listOf("b"), repo.deleteHistoryRecord("a").map { it.id })
        assertFalse(File(gone.outputPath).exists())
    }

    @Test
    fun preferencesRoundTrip() {
        val repo = EnlargeRepository(context)
        assertEquals(EnlargePreferences(), repo.loadPreferences())
        repo.savePreferences(EnlargePreferences(ScaleOptionId.X4.id, OutputFormat.PNG.id, false))
        // A new instance, so the values come from storage and not from the first object.
        val loaded = EnlargeRepository(context).loadPreferences()
        assertEquals(ScaleOptionId.X4, loaded.defaultScale)
        assertEquals(OutputFormat.PNG, loaded.defaultFormat)
        assertFalse(loaded.preserveAlpha)
    }
}
