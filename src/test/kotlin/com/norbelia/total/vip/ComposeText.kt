/*
 * Test helper that finds the Compose root under a view tree, forces it to lay out, and reads or
 * triggers its semantics nodes by their text and content descriptions. Each query idles the main
 * looper, then draws the Compose view onto a 1x1 bitmap twice with idling in between, and then
 * collects the nodes without merging. Clicks climb from a matching node to the nearest ancestor
 * that has an OnClick action, and idle again after invoking it.
 */
package com.norbelia.total.vip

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
import androidx.compose.ui.state.ToggleableState
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Reads and taps the Compose content under a view (an activity's or a dialog's decor view). */
object ComposeText {
    /**
     * Moves the looper's clock 100 ms ahead, so tasks posted with short delays run too.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /**
     * Drawing onto a tiny canvas makes the view run its pending layout and draw passes.
     */
    private fun layOut(v: View) = v.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))

    private fun nodes(root: View): List<SemanticsNode> {
        idle()
        val compose = checkNotNull(findCompose(root)) { "no Compose content under $root" }
        layOut(compose.view)
        idle()
        layOut(compose.view)
        // Without merging, every text and description stays on its own node, so labels match one
        // node at a time.
        return compose.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
    }

    fun of(root: View): List<String> = nodes(root).flatMap { labels(it) }

    /** Taps the nearest clickable node around the first label that [match]es. */
    fun click(root: View, match: (String) -> Boolean) {
        // On no match, the error lists every label shown, which helps to see what is actually on
        // screen.
        var node: SemanticsNode? = nodes(root).firstOrNull { n -> labels(n).any(match) }
            ?: error("nothing matches; shows ${of(root)}")
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        checkNotNull(node?.config?.getOrNull(SemanticsActions.OnClick)?.action) { "not clickable" }.invoke()
        idle()
    }

    fun click(root: View, text: String) = click(root) { it == text }

    /** The first checkbox's state, and a tap on it. */
    fun checkbox(root: View): ToggleableState? =
        nodes(root).firstNotNullOfOrNull { it.config.getOrNull(SemanticsProperties.ToggleableState) }

    fun toggleCheckbox(root: View) {
        val node = nodes(root).first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
        // Indexing the config throws if the checkbox node has no click action.
        checkNotNull(node.config[SemanticsActions.OnClick].action).invoke()
        idle()
    }

    /**
     * A node's labels are its text pieces followed by its content descriptions. Either may be
     * absent.
     */
    private fun labels(n: SemanticsNode): List<String> =
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    /**
     * Depth-first search that returns the first Compose root found, or null.
     */
    private fun findCompose(v: View): ViewRootForTest? =
        v as? ViewRootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findCompose(g.getChildAt(it)) } }
}
