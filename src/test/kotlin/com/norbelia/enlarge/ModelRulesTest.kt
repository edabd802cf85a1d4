/*
 * Checks pure model rules without Android. computeTargetDimensions is tested with scale presets,
 * with the 4096-per-side and 12-megapixel caps, and with custom sizes, locked or free. The fromId
 * lookups of OutputFormat, ScaleOptionId and UpscaleMode are tested with unknown, null and
 * differently cased ids.
 */
package com.norbelia.enlarge

import com.norbelia.enlarge.model.EnlargeModelsKt.computeTargetDimensions
import com.norbelia.enlarge.model.OutputFormat
import com.norbelia.enlarge.model.ScaleOptionId
import com.norbelia.enlarge.model.UpscaleMode
import com.norbelia.enlarge.model.UpscaleParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ModelRulesTest {
    @Test
    fun targetSizeKeepsFactorUnderTheCaps() {
        // 800×600 at 3× is 2400×1800, under both caps, so clamped stays false.
        val size = computeTargetDimensions(800, 600, UpscaleParams(scaleId = ScaleOptionId.X3))
        assertEquals(2400, size.width)
        assertEquals(1800, size.height)
        assertFalse(size.clamped)
    }

    @Test
    fun targetSizeIsCappedAt4096PerSideThen12Megapixels() {
        // 2× would give 6000×4000; capping the width at 4096 scales by 4096/6000, and 4000 × 4096
        // / 6000 = 2730.67 becomes 2731.
        val side = computeTargetDimensions(3000, 2000, UpscaleParams(scaleId = ScaleOptionId.X2))
        assertEquals(4096, side.width)
        assertEquals(2731, side.height)
        assertTrue(side.clamped)
        // 4× gives 8192 square; the side cap makes it 4096², about 16.8 MP, and the 12 MP cap then
        // gives √12,000,000 ≈ 3464.1, kept at 3464.
        val square = computeTargetDimensions(2048, 2048, UpscaleParams(scaleId = ScaleOptionId.X4))
        assertEquals(3464, square.width)
        assertEquals(3464, square.height)
        assertTrue(square.width.toLong() * square.height <= 12_000_000)
    }

    @Test
    fun customSizeIsClampedAndFollowsTheAspectWhenLocked() {
        val locked = computeTargetDimensions(1000, 500, UpscaleParams(scaleId = ScaleOptionId.CUSTOM, customWidth = 2000, lockAspect = true))
        assertEquals(2000, locked.width)
        assertEquals(1000, locked.height)
        // Unlocked sides are clamped separately: width 10 rises to 64 and height 9000 falls to
        // 4096.
        val free = computeTargetDimensions(1000, 500, UpscaleParams(scaleId = ScaleOptionId.CUSTOM, customWidth = 10, customHeight = 9000, lockAspect = false))
        assertEquals(64, free.width)
        assertEquals(4096, free.height)
    }

    @Test
    fun unknownIdsFallBackToTheFreeChoices() {
        assertEquals(OutputFormat.JPEG, OutputFormat.fromId("gif"))
        assertEquals(OutputFormat.PNG, OutputFormat.fromId("png"))
        assertEquals(ScaleOptionId.X2, ScaleOptionId.fromId(null))
        // "ANIME" does not match, so the lookup falls back to GENERAL.
        assertEquals(UpscaleMode.GENERAL, UpscaleMode.fromId("ANIME"))
    }
}
