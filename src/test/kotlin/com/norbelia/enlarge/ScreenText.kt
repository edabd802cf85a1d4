package com.norbelia.enlarge

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.Shadows.shadowOf

/**
 * FileProvider keeps the roots it resolved in a static cache, but each Robolectric test has its
 * own data folder: forget them before a test that shares or re-runs files.
 */
fun forgetFileProviderRoots() {
    val cache = androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
    synchronized(cache.get(null)!!) { (cache.get(null) as MutableMap<*, *>).clear() }
}

/** The text an activity's Compose content shows, read from its semantics tree, and taps on it. */
object ScreenText {
    /** Every node on screen; a pending layout is done first (Robolectric runs no traversal by itself). */
    private fun all(activity: Activity): List<SemanticsNode> {
        val root = findCompose(activity.window.decorView)!!
        layOut(root.view)
        shadowOf(Looper.getMainLooper()).idle()
        layOut(root.view)
        return root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
    }

    /** Compose measures and places its pending changes when it draws. */
    fun layOut(v: View) = v.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))

    fun of(activity: Activity): List<String> = all(activity).flatMap { labels(it) }

    /** Taps the nearest clickable node around the first text or content description that [match]es. */
    fun click(activity: Activity, match: (String) -> Boolean) {
        var node: SemanticsNode? = all(activity).firstOrNull { n -> labels(n).any(match) }
            ?: error("nothing on screen matches; screen shows ${of(activity)}")
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        checkNotNull(node?.config?.getOrNull(SemanticsActions.OnClick)?.action) { "not clickable" }.invoke()
    }

    fun click(activity: Activity, text: String) = click(activity) { it == text }

    /** Where [text] shows, in the window. */
    fun bounds(activity: Activity, text: String): Rect = all(activity).first { labels(it).contains(text) }.boundsInWindow

    /** A finger's tap at ([x], [y]) in the window. */
    fun tap(activity: Activity, x: Float, y: Float) {
        val view = findCompose(activity.window.decorView)!!.view
        val at = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    /** Types [text] into the [index]-th text field on screen. */
    fun type(activity: Activity, index: Int, text: String) {
        val field = all(activity).filter { it.config.getOrNull(SemanticsActions.SetText) != null }[index]
        checkNotNull(field.config[SemanticsActions.SetText].action).invoke(AnnotatedString(text))
    }

    private fun labels(n: SemanticsNode): List<String> =
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    private fun findCompose(v: View): ViewRootForTest? =
        v as? ViewRootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findCompose(g.getChildAt(it)) } }
}
