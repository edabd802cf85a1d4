/*
 * Holds the user's upscale choices and derives the credit cost, the scale label and the
 * subscription prompt from them. requiredCredits, scaleBadgeText and vipSubjectRes all branch on
 * CUSTOM first, then on isHeavyPro.
 */
package com.norbelia.enlarge.model

import com.norbelia.enlarge.R

data class UpscaleParams(
    val scaleId: ScaleOptionId = ScaleOptionId.X2,
    val customWidth: Int = 1920,
    val customHeight: Int = 1440,
    val lockAspect: Boolean = true,
    val mode: UpscaleMode = UpscaleMode.GENERAL,
    val format: OutputFormat = OutputFormat.JPEG,
    val quality: Int = 92,

    val sharpenStrength: Int = 45,
    val denoiseStrength: Int = 20,
    val preserveAlpha: Boolean = true,
) {
    /**
     * CUSTOM always costs 500, and any other heavy setting also costs 500. X2 with GENERAL mode
     * and JPEG costs 300, while switching that to PNG costs 500.
     */
    val requiredCredits: Int
        get() {
            if (scaleId == ScaleOptionId.CUSTOM) return 500
            return if (isHeavyPro()) 500 else 300
        }

    /**
     * True when any one of these holds: a scale above 2×, a custom size, a mode other than
     * GENERAL, or PNG output.
     */
    fun isHeavyPro(): Boolean =
        scaleId == ScaleOptionId.X3 ||
            scaleId == ScaleOptionId.X4 ||
            scaleId == ScaleOptionId.CUSTOM ||
            mode != UpscaleMode.GENERAL ||
            format == OutputFormat.PNG

    /**
     * For CUSTOM the label is built from the arguments, which default to customWidth and
     * customHeight, so the defaults give "1920×1440".
     */
    fun scaleBadgeText(width: Int = customWidth, height: Int = customHeight): String = when (scaleId) {
        ScaleOptionId.X2 -> "2×"
        ScaleOptionId.X3 -> "3×"
        ScaleOptionId.X4 -> "4×"
        ScaleOptionId.CUSTOM -> "${width}×$height"
    }

    /**
     * The CUSTOM branch comes first because CUSTOM also makes isHeavyPro true.
     */
    fun vipSubjectRes(): Int = when {
        scaleId == ScaleOptionId.CUSTOM -> R.string.vipSubjectCustom
        isHeavyPro() -> R.string.vipSubjectHeavyPro
        else -> R.string.vipSubjectStandard
    }
}
