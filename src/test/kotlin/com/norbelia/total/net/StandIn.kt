package com.norbelia.total.net

import android.os.Looper
import androidx.compose.ui.platform.AndroidUiDispatcher
import com.norbelia.stubserver.StubServer
import com.norbelia.total.net.api.BaseApi
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import kotlin.coroutines.ContinuationInterceptor

/** Starts the back end's stand-in on a free loopback port and points the app's base address at it. */
fun startStandIn(): String = StubServer.start().also { BaseApi.setBaseUrl(it); freshUiDispatcher() }

/**
 * Compose's main dispatcher is static, but Robolectric drops the looper's and Choreographer's queues
 * between tests: a frame that an endless animation of the last test had asked for never comes, and
 * the dispatcher, still marked as waiting for it, asks for no other. Clear those marks.
 */
fun freshUiDispatcher() {
    val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor]!!
    for (mark in listOf("scheduledFrameDispatch", "scheduledTrampolineDispatch"))
        AndroidUiDispatcher::class.java.getDeclaredField(mark).apply { isAccessible = true }.setBoolean(dispatcher, false)
}

fun stopStandIn() = StubServer.stop()

/** Runs the main looper until [done] holds; fails after [timeoutMs]. */
fun awaitMain(timeoutMs: Long = 30_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        if (System.currentTimeMillis() > end) fail("timed out waiting")
        Thread.sleep(10)
    }
}
