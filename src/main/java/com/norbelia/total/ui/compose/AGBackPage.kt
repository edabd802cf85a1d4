/*
 * Kotlin screens' way into AGBackBanner (Java, resource-id title): the framework's title bar with
 * its back arrow over the screen's column content; and into AGFull, the frame without a title bar.
 */
package com.norbelia.total.ui.compose

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

/** AGBackBanner(title, onBackClick = [onBack], showBack = true, content); other arguments left at their defaults. */
@Composable
fun AGBackPage(@StringRes title: Int, onBack: () -> Unit, content: @Composable ColumnScope.() -> Unit) {
    // content is a composable lambda (a Function3 of scope, composer, changed), which is what
    // the Java banner takes; defaults 70 = modifier, backgroundColor and icon left out
    AGBackBannerKt.AGBackBanner(title, Modifier, null, onBack, true, asJavaLambda(content), null, currentComposer, 0, 70)
}

/** AGFull, the framework's full-screen frame without a title bar: theme, background, insets, a column of [content]. */
@Composable
fun AGFullPage(content: @Composable ColumnScope.() -> Unit) {
    // defaults 2 = modifier left out
    AGFullKt.AGFull(asJavaLambda(content), Modifier, currentComposer, 0, 2)
}

/** A composable lambda as the raw FunctionN that Java code takes (no arity check: a ComposableLambda is every arity). */
@Suppress("UNCHECKED_CAST")
internal fun <T> asJavaLambda(lambda: Any): T = lambda as T
