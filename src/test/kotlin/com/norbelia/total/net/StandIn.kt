package com.norbelia.total.net

import android.os.Looper
import com.norbelia.stubserver.StubServer
import com.norbelia.total.net.api.BaseApi
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/** Starts the back end's stand-in on a free loopback port and points the app's base address at it. */
fun startStandIn(): String = StubServer.start().also { BaseApi.setBaseUrl(it) }

fun stopStandIn() = StubServer.stop()

/** Runs the main looper until [done] holds; fails after [timeoutMs]. */
fun awaitMain(timeoutMs: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        if (System.currentTimeMillis() > end) fail("timed out waiting")
        Thread.sleep(10)
    }
}
