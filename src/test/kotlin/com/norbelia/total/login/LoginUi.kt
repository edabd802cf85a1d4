package com.norbelia.total.login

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
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Reads, taps and types into the Compose content under a view (an activity's or a sheet's window). */
object LoginUi {
    fun idle(ms: Long = 50) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Runs the main looper (and its clock) until [done] holds; the back end answers on other threads. */
    fun until(timeoutMs: Long = 60_000, what: String = "condition", done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what; shows ${lastTexts}")
            idle(100)
            Thread.sleep(15)
        }
    }

    /** Runs the main looper for [ms] of real time, so that an answer on its way is taken. */
    fun settle(ms: Long = 1000) = repeat((ms / 50).toInt()) { Thread.sleep(50); idle() }

    fun sheet(activity: FragmentActivity, tag: String = "login"): DialogFragment =
        activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment

    fun root(sheet: DialogFragment): View = sheet.requireDialog().window!!.decorView

    private fun nodes(root: View): List<SemanticsNode> {
        val compose = checkNotNull(find(root)) { "no Compose content" }
        repeat(2) {
            compose.view.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))
            idle()
        }
        return compose.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
    }

    var lastTexts: List<String> = emptyList()
    fun texts(root: View): List<String> = nodes(root).flatMap { labels(it) }.also { lastTexts = it }

    /** Taps [text]; with [settle] false the main looper is not run after it, so no answer is taken yet. */
    fun click(root: View, text: String, settle: Boolean = true) {
        var node: SemanticsNode? = nodes(root).lastOrNull { n -> labels(n).contains(text) }
            ?: error("no \"$text\"; shows ${texts(root)}")
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        checkNotNull(node?.config?.getOrNull(SemanticsActions.OnClick)?.action) { "\"$text\" is not clickable" }.invoke()
        if (settle) idle()
    }

    /** Types [text] into the [index]-th text field. */
    fun type(root: View, index: Int, text: String) {
        val field = nodes(root).filter { it.config.getOrNull(SemanticsActions.SetText) != null }[index]
        checkNotNull(field.config[SemanticsActions.SetText].action).invoke(AnnotatedString(text))
        idle()
    }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    /** Runs [block]; an exception that reached the main thread's uncaught handler meanwhile (a crash) fails it. */
    fun failOnCrash(block: () -> Unit) {
        val thread = Thread.currentThread()
        val before = thread.uncaughtExceptionHandler
        var crash: Throwable? = null
        thread.setUncaughtExceptionHandler { _, e -> crash = e }
        try {
            block()
        } finally {
            thread.uncaughtExceptionHandler = before
        }
        crash?.let { throw AssertionError("the app crashed", it) }
    }

    private fun labels(n: SemanticsNode): List<String> =
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    private fun find(v: View): ViewRootForTest? =
        v as? ViewRootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
}
