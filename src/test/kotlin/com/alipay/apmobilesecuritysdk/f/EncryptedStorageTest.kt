/*
 * Checks, under Robolectric, both storage paths of a: one keyed by file path and name, the other
 * by preference-file name and name. Each test writes a value, reads it back through a, then reads
 * the raw stored value directly. That raw value must be non-empty and must not contain the secret.
 */
package com.alipay.apmobilesecuritysdk.f

import android.content.Context
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** a.java: a value written through it reads back the same and is not stored in plain text. */
@RunWith(RobolectricTestRunner::class)
class EncryptedStorageTest {
    /**
     * Each test gets a fresh root that is removed afterwards, so no file carries over between
     * runs.
     */
    @get:Rule
    val tmp = TemporaryFolder()

    private val secret = "device-token-7f3a9c"

    @Test
    fun fileValueReadsBackAndIsStoredEncrypted() {
        // The sec directory does not exist yet, so the write must cope with a missing parent.
        val file = File(tmp.root, "sec/store.json").absolutePath
        a.a(file, "token", secret)
        // A second key in the same file shows that writing one entry keeps the other.
        a.a(file, "other", "second")
        assertEquals(secret, a.a(file, "token"))
        assertEquals("second", a.a(file, "other"))
        val stored = JSONObject(File(file).readText()).getString("token")
        assertFalse(stored.isEmpty() || stored.contains(secret))
    }

    @Test
    fun preferencesValueReadsBackAndIsStoredEncrypted() {
        val context = RuntimeEnvironment.getApplication()
        a.a(context, "sec_prefs", "token", secret)
        assertEquals(secret, a.a(context, "sec_prefs", "token"))
        // Reads the raw value directly, without going through a.
        val stored = context.getSharedPreferences("sec_prefs", Context.MODE_PRIVATE).getString("token", null)
        assertNotNull(stored)
        assertFalse(stored!!.isEmpty() || stored.contains(secret))
    }
}
