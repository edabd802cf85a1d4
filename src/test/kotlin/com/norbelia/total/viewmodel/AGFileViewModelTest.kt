/*
 * Tests AGFileViewModel's large-file upload and delete against the local stub server, and its
 * upload failure paths against a small JDK HttpServer built per test. The upload helper records
 * success, failure and progress callbacks in fields and waits on the main looper until one outcome
 * arrives. faultyService answers the file domain lookup with its own address (or a given upload
 * address), answers uploads with a fixed status and body, and points BaseApi at itself. tearDown
 * stops both servers, whichever one the test used.
 */
package com.norbelia.total.viewmodel

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import com.norbelia.stubserver.StubServer
import com.norbelia.total.net.api.BaseApi
import com.norbelia.total.net.awaitMain
import com.norbelia.total.net.startStandIn
import com.norbelia.total.net.stopStandIn
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import kotlin.random.Random
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Upload with progress and delete through the file service; the upload's failure paths. */
@RunWith(RobolectricTestRunner::class)
class AGFileViewModelTest {
    /**
     * JUnit makes a new instance for each test, so these fields and the owner activity start fresh
     * every time.
     */
    private val context = RuntimeEnvironment.getApplication()
    private val owner = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private var faulty: HttpServer? = null

    private var uploaded: String? = null
    private var failure: String? = null
    private val progress = mutableListOf<Int>()

    @After
    fun tearDown() {
        stopStandIn()
        faulty?.stop(0)
    }

    private fun upload(file: File, remotePath: String, model: AGFileViewModel = AGFileViewModel()) {
        model.uploadLargeFile(
            context, owner, file, remotePath,
            onSuccess = { uploaded = it },
            onFailed = { failure = it },
            onProgress = { progress += it },
        )
        // Either callback ends the wait. Progress may still have been reported before it.
        awaitMain { uploaded != null || failure != null }
    }

    /**
     * Random bytes make the byte-for-byte comparison meaningful. Each call overwrites the same
     * file in the cache directory.
     */
    private fun madeFile(size: Int) = File(context.cacheDir, "photo.jpg").apply { writeBytes(Random.nextBytes(size)) }

    @Test
    fun uploadKeepsTheSameBytesThenDeleteRemovesThem() {
        startStandIn()
        val file = madeFile(200_000)
        // Here the model comes from a ViewModelProvider on the owner, unlike the plain instances
        // used elsewhere.
        upload(file, "image/avatar_user/a1.jpg", ViewModelProvider(owner)[AGFileViewModel::class.java])
        assertNull(failure)
        assertEquals("image/avatar_user/a1.jpg", uploaded)
        // The server's stored copy must match the local file exactly, and the last progress report
        // must be 100.
        assertArrayEquals(file.readBytes(), StubServer.storedFile(uploaded!!).readBytes())
        assertEquals(100, progress.last())

        var deleted: Boolean? = null
        // Deleting must report true and remove the server's copy.
        AGFileViewModel().deleteFile(uploaded!!, { deleted = it }, { failure = it })
        awaitMain { deleted != null || failure != null }
        assertEquals(true, deleted)
        assertFalse(StubServer.storedFile(uploaded!!).exists())
    }

    /** A file service whose domain lookup names [uploads] and whose upload answers [status] + [body]. */
    private fun faultyService(status: Int, body: String, uploads: String? = null) {
        // Port 0 lets the system pick a free loopback port, which self then uses.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        val self = "http://127.0.0.1:${server.address.port}/"
        fun reply(ex: com.sun.net.httpserver.HttpExchange, code: Int, text: String) {
            val bytes = text.toByteArray()
            // The request body is read to the end before answering.
            ex.requestBody.readBytes()
            ex.sendResponseHeaders(code, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.createContext("/api/files/domain") {
            // The domain lookup names this server for other calls, and the given address (or
            // itself) for uploads.
            reply(it, 200, """{"code":200,"message":"ok","data":{"others":"$self","uploads":"${uploads ?: self}"}}""")
        }
        server.createContext("/api/files/upload") { reply(it, status, body) }
        server.start()
        faulty = server
        // From here on, the view model's requests go to this server instead of the stub server.
        BaseApi.setBaseUrl(self)
    }

    @Test
    fun nonSuccessStatusReportsTheStatus() {
        faultyService(500, "broken")
        upload(madeFile(1000), "x/a.jpg")
        assertNull(uploaded)
        // A non-success HTTP status is reported as "HTTP " plus the number.
        assertEquals("HTTP 500", failure)
    }

    @Test
    fun codeOtherThan200ReportsTheServersMessage() {
        faultyService(200, """{"code":413,"message":"File too large"}""")
        upload(madeFile(1000), "x/a.jpg")
        assertNull(uploaded)
        // Even with HTTP 200, a body whose code is not 200 fails with the server's message.
        assertEquals("File too large", failure)
    }

    @Test
    fun networkFailureReachesTheFailurePath() {
        // Opening and closing a socket yields a port where nothing listens. Uploading there fails
        // to connect, and the failure must carry some text.
        val closedPort = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
        faultyService(200, "{}", uploads = "http://127.0.0.1:$closedPort")
        upload(madeFile(1000), "x/a.jpg")
        assertNull(uploaded)
        assertTrue(!failure.isNullOrBlank())
    }
}
