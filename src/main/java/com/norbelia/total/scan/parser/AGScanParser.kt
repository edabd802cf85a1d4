/*
 * Reads a scanned code's text and tells what it is: the app's own sign-in authorisation or cloud
 * ticket (scheme norbelia, hosts auth / ticket, parameter code), a web address, or plain text.
 */
package com.norbelia.total.scan.parser

import com.google.zxing.BarcodeFormat
import com.norbelia.total.scan.model.AGScanResult
import com.norbelia.total.scan.model.AGScanType
import java.net.URI

object AGScanParser {
    const val SCHEME = "norbelia"
    const val HOST_ACCOUNT_AUTH = "auth"
    const val HOST_CLOUD_TICKET = "ticket"
    const val PARAM_CODE = "code"

    @JvmStatic
    @JvmOverloads
    fun parse(content: String, barcodeFormat: BarcodeFormat? = null): AGScanResult {
        val text = content.trim()
        // Text that is not a valid URI, such as "hello world" with its space, throws here and
        // leaves uri null, so it ends as TEXT.
        val uri = runCatching { URI(text) }.getOrNull()
        val scheme = uri?.scheme?.lowercase()
        if (uri != null && scheme == SCHEME) {
            val code = queryParam(uri, PARAM_CODE)
            // A norbelia code with a missing or blank code, or with a host other than auth or
            // ticket, falls through and ends as TEXT, because its scheme is not http or https.
            if (!code.isNullOrBlank()) {
                when (uri.host?.lowercase()) {
                    HOST_ACCOUNT_AUTH -> return AGScanResult(AGScanType.ACCOUNT_AUTH, text, code, barcodeFormat)
                    HOST_CLOUD_TICKET -> return AGScanResult(AGScanType.CLOUD_TICKET, text, code, barcodeFormat)
                }
            }
        }
        // An address without a host, such as the opaque http:foo, stays TEXT.
        if (uri != null && (scheme == "http" || scheme == "https") && !uri.host.isNullOrEmpty()) {
            return AGScanResult(AGScanType.URL, text, text, barcodeFormat)
        }
        return AGScanResult(AGScanType.TEXT, text, text, barcodeFormat)
    }

    /**
     * The raw query is split, so an encoded ampersand inside a value does not cut it. The first
     * pair whose raw key equals name wins, and a pair without '=' counts as empty. Only the value
     * is URL-decoded, so code=a+b gives "a b".
     */
    private fun queryParam(uri: URI, name: String): String? =
        uri.rawQuery?.split('&')?.firstNotNullOfOrNull { pair ->
            val (k, v) = if ('=' in pair) pair.split('=', limit = 2) else listOf(pair, "")
            if (k == name) java.net.URLDecoder.decode(v, "UTF-8") else null
        }
}
