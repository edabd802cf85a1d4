/*
 * Holds one saved upscale result as a Gson-mapped record: file locations, original and output
 * sizes, the settings used, timing, size and gallery state. Every constructor parameter has a
 * default, so Kotlin also generates a no-arg constructor and JSON keys that are missing keep these
 * defaults. Format and mode are stored as id strings and resolved into enum values only when read.
 */
package com.norbelia.enlarge.model

import com.google.gson.annotations.SerializedName

/**
 * 升维历史记录
 */
data class UpscaleHistoryRecord(
    @SerializedName("id")
    val id: String = "",

    @SerializedName("outputPath")
    val outputPath: String = "",

    @SerializedName("galleryUri")
    val galleryUri: String = "",

    @SerializedName("displayName")
    val displayName: String = "",

    @SerializedName("origWidth")
    val origWidth: Int = 0,

    @SerializedName("origHeight")
    val origHeight: Int = 0,

    @SerializedName("outWidth")
    val outWidth: Int = 0,

    @SerializedName("outHeight")
    val outHeight: Int = 0,

    @SerializedName("scaleLabel")
    val scaleLabel: String = "2×",

    @SerializedName("modeId")
    val modeId: String = "general",

    @SerializedName("formatId")
    val formatId: String = "jpeg",

    @SerializedName("quality")
    val quality: Int = 92,

    @SerializedName("sharpenStrength")
    val sharpenStrength: Int = 45,

    @SerializedName("denoiseStrength")
    val denoiseStrength: Int = 20,

    @SerializedName("preserveAlpha")
    val preserveAlpha: Boolean = true,

    @SerializedName("durationMs")
    val durationMs: Long = 0L,

    @SerializedName("outBytes")
    val outBytes: Long = 0L,

    @SerializedName("createdAt")
    val createdAt: Long = 0L,

    @SerializedName("savedToGallery")
    val savedToGallery: Boolean = false
) {
    /**
     * A getter with no backing field, so it is recomputed through fromId on every access and Gson
     * never writes it to JSON; only formatId is persisted.
     */
    val format: OutputFormat get() = OutputFormat.fromId(formatId)
    /**
     * Resolved from modeId the same way as format on each read, so a changed modeId shows up here
     * at once.
     */
    val mode: UpscaleMode get() = UpscaleMode.fromId(modeId)
}
