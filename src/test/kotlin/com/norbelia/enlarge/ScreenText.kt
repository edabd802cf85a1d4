package com.norbelia.enlarge

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Shadows.shadowOf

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

    private fun labels(n: SemanticsNode): List<String> =
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    private fun findCompose(v: View): ViewRootForTest? =
        v as? ViewRootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findCompose(g.getChildAt(it)) } }
}
