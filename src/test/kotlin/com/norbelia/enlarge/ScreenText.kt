package com.norbelia.enlarge

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull

/** The text an activity's Compose content shows, read from its semantics tree. */
object ScreenText {
    fun root(activity: Activity): SemanticsNode = findCompose(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode

    fun of(activity: Activity): List<String> = mutableListOf<String>().also { collect(root(activity), it) }

    private fun collect(node: SemanticsNode, out: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
        node.children.forEach { collect(it, out) }
    }

    private fun findCompose(v: View): ViewRootForTest? =
        v as? ViewRootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findCompose(g.getChildAt(it)) } }
}
