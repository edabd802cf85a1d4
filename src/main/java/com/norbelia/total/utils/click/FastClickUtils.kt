/*
 * Guards against repeated taps: validClick is true at most once per interval.
 */
package com.norbelia.total.utils.click

import android.os.SystemClock

object FastClickUtils {
    private const val MIN_INTERVAL_MS = 800L
    private var lastClick = 0L

    /** True when this tap comes at least 800 ms after the last accepted one. */
    @JvmStatic
    @Synchronized
    fun validClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (lastClick != 0L && now - lastClick < MIN_INTERVAL_MS) return false
        lastClick = now
        return true
    }
}
