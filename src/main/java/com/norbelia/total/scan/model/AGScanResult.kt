/*
 * One scanned code as AGScanParser read it.
 */
package com.norbelia.total.scan.model

import com.google.zxing.BarcodeFormat

/**
 * [content] is the code's whole text (trimmed); [value] is the part that matters for its [type]:
 * the authorisation or ticket code, the address, or the text itself.
 */
data class AGScanResult(
    val type: AGScanType,
    val content: String,
    val value: String,
    val format: BarcodeFormat?,
)
