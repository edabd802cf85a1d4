/*
 * Immutable record of one batch entry, either a demo scene or a sourceUri image; output size, path
 * and bytes default to zero or empty.
 */
package com.norbelia.enlarge.model

data class BatchQueueItem(
    val id: String,
    val isDemo: Boolean,
    val demoScene: DemoSceneId = DemoSceneId.LANDSCAPE,
    val sourceUri: String = "",
    val displayName: String,
    val origWidth: Int,
    val origHeight: Int,
    val outWidth: Int = 0,
    val outHeight: Int = 0,
    val status: BatchItemStatus = BatchItemStatus.PENDING,
    val outputPath: String = "",
    val outBytes: Long = 0L,
    val savedToGallery: Boolean = false,
    val errorMsg: String = "",
)
