/*
 * Describes a source image; built with no arguments, it describes the landscape demo at 180 by
 * 135, zero bytes, no alpha.
 */
package com.norbelia.enlarge.model

data class SourceImageMeta(
    val isDemo: Boolean = true,
    val demoScene: DemoSceneId = DemoSceneId.LANDSCAPE,
    val sourceUri: String = "",
    val displayName: String = "sample_landscape",
    val origWidth: Int = 180,
    val origHeight: Int = 135,
    val origBytes: Long = 0,
    val hasAlpha: Boolean = false,
)
