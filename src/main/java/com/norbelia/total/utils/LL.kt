/*
 * The framework's log helper: thin wrappers over android.util.Log.
 */
package com.norbelia.total.utils

import android.util.Log

object LL {
    @JvmStatic
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    @JvmStatic
    fun w(tag: String, msg: String) {
        Log.w(tag, msg)
    }

    @JvmStatic
    fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
