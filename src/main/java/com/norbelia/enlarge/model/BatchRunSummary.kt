/*
 * Immutable totals for a batch run: counts, bytes and duration in milliseconds.
 */
package com.norbelia.enlarge.model

data class BatchRunSummary(
    val totalCount: Int,
    val successCount: Int,
    val savedGalleryCount: Int,
    val totalBytes: Long,
    val durationMs: Long,
)
