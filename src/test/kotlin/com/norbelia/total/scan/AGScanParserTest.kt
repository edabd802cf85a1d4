/*
 * Unit tests for AGScanParser.parse, which turns a scanned string into a result with a type, the
 * raw content, the format and, for the app's own scheme, an extracted code. The cases check
 * trimming, percent-decoding, a case-insensitive scheme and host, and the fallback to TEXT.
 */
package com.norbelia.total.scan

import com.google.zxing.BarcodeFormat
import com.norbelia.total.scan.model.AGScanType
import com.norbelia.total.scan.parser.AGScanParser
import org.junit.Assert.assertEquals
import org.junit.Test

/** What the parser makes of each kind of code. */
class AGScanParserTest {
    @Test
    fun accountAuthCode() {
        // Padded with spaces: content comes back trimmed. The code parameter is percent-decoded
        // (AB%2012 becomes "AB 12"), and the extra parameter x is ignored.
        val r = AGScanParser.parse("  norbelia://auth?code=AB%2012&x=1 ", BarcodeFormat.QR_CODE)
        assertEquals(AGScanType.ACCOUNT_AUTH, r.type)
        assertEquals("AB 12", r.value)
        assertEquals("norbelia://auth?code=AB%2012&x=1", r.content)
        assertEquals(BarcodeFormat.QR_CODE, r.format)
    }

    @Test
    fun cloudTicketCode() {
        // An upper-case scheme still matches. The format argument can be left out.
        val r = AGScanParser.parse("NORBELIA://ticket?code=T-99")
        assertEquals(AGScanType.CLOUD_TICKET, r.type)
        assertEquals("T-99", r.value)
    }

    @Test
    fun webAddresses() {
        assertEquals(AGScanType.URL, AGScanParser.parse("https://example.com/a?b=c").type)
        assertEquals(AGScanType.URL, AGScanParser.parse("http://10.0.0.1:8080/").type)
    }

    @Test
    fun everythingElseIsText() {
        assertEquals(AGScanType.TEXT, AGScanParser.parse("hello world").type)
        assertEquals(AGScanType.TEXT, AGScanParser.parse("4006381333931", BarcodeFormat.EAN_13).type)
        // the app's own scheme without a code, or with another host, is only text
        assertEquals(AGScanType.TEXT, AGScanParser.parse("norbelia://auth").type)
        // The user host is not one of the parsed hosts, so this is only text.
        assertEquals(AGScanType.TEXT, AGScanParser.parse("norbelia://user?account=1380000").type)
        // An http(s) address without a host is not treated as a URL.
        assertEquals(AGScanType.TEXT, AGScanParser.parse("https:///nohost").type)
        assertEquals(AGScanType.TEXT, AGScanParser.parse("mailto:a@b.c").type)
    }
}
