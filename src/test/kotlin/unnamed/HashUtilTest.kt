/*
 * Checks HashUtil.sha1Hex: it gives a lowercase 40-digit hex digest for "abc" and null, not a
 * digest, for the empty string.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HashUtilTest {
    @Test
    fun sha1HexOfAbcAndNullForEmpty() {
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", HashUtil.sha1Hex("abc"))
        assertNull(HashUtil.sha1Hex(""))
    }
}
