/*
 * Kotlin screens' way into AGBackBanner (Java, resource-id title): the framework's title bar with
 * its back arrow over the screen's column content.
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
    // the Java banner takes; $default 70 = modifier, backgroundColor and icon left out
    AGBackBannerKt.AGBackBanner(title, Modifier, null, onBack, true, asJavaLambda(content), null, currentComposer, 0, 70)
}

/** A composable lambda as the raw FunctionN that Java code takes (no arity check: a ComposableLambda is every arity). */
@Suppress("UNCHECKED_CAST")
internal fun <T> asJavaLambda(lambda: Any): T = lambda as T
