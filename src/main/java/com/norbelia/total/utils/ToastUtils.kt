/*
 * The app's one toast helper. Callers use several call forms, each a member here: show / showText
 * / showMessage / k take a text, show / showRes / showMessageRes / i a string resource. Blank texts
 * show nothing. Safe to call from any thread (the toast is posted to the main thread).
 */
package com.norbelia.total.utils

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes
import com.norbelia.total.AnGuo

object ToastUtils {
    private val main by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun show(text: CharSequence?) {
        if (text.isNullOrBlank()) return
        val app = AnGuo.application
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(app, text, Toast.LENGTH_SHORT).show()
        } else {
            main.post { Toast.makeText(app, text, Toast.LENGTH_SHORT).show() }
        }
    }

    @JvmStatic
    fun show(@StringRes resId: Int) = show(AnGuo.application.getString(resId))

    @JvmStatic
    fun showText(text: CharSequence?) = show(text)

    @JvmStatic
    fun showRes(@StringRes resId: Int) = show(resId)

    @JvmStatic
    fun showMessage(text: CharSequence?) = show(text)

    @JvmStatic
    fun showMessageRes(@StringRes resId: Int) = show(resId)

    /** Short form of [showRes]. */
    @JvmStatic
    fun i(@StringRes resId: Int) = show(resId)

    /** Short form of [showText]. */
    @JvmStatic
    fun k(text: CharSequence?) = show(text)
}
