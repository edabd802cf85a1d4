/*
 * Preferences stored as JSON through Gson; scale and format are kept as string ids and resolved to
 * enums when read.
 */
package com.norbelia.enlarge.model

import com.google.gson.annotations.SerializedName

/** 首选项 JSON 存储：`defaultScaleId` / `defaultFormatId` / `preserveAlpha`。 */
data class EnlargePreferences(
    @SerializedName("defaultScaleId")
    val defaultScaleId: String = ScaleOptionId.X2.id,
    @SerializedName("defaultFormatId")
    val defaultFormatId: String = OutputFormat.JPEG.id,
    @SerializedName("preserveAlpha")
    val preserveAlpha: Boolean = true,
) {
    /**
     * Computed on each access with no backing field, so Gson serializes only the id strings, not
     * the enums.
     */
    val defaultFormat: OutputFormat get() = OutputFormat.fromId(defaultFormatId)
    val defaultScale: ScaleOptionId get() = ScaleOptionId.fromId(defaultScaleId)
}
