/*
 * Java bridges for androidx.compose.foundation.ScrollKt: rememberScrollState, and the scroll
 * modifiers whose defaults are synthetic $default methods (emulated here through the same mask).
 */
@file:JvmName("ScrollKt")

package unnamed

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Same parameters and defaults as rememberScrollState, so Java keeps (initial, composer, changed, default). */
@JvmName("rememberScrollState")
@Composable
fun rememberScrollStateForJava(initial: Int = 0): ScrollState = rememberScrollState(initial)

/**
 * horizontalScroll$default: mask bits 1..3 = enabled (true), flingBehavior (null) and
 * reverseScrolling (false) left out.
 */
@JvmName("horizontalScroll")
fun horizontalScrollForJava(
    modifier: Modifier,
    state: ScrollState,
    enabled: Boolean,
    flingBehavior: FlingBehavior?,
    reverseScrolling: Boolean,
    mask: Int,
    marker: Any?,
): Modifier = modifier.horizontalScroll(
    state,
    enabled = if (mask and 2 != 0) true else enabled,
    flingBehavior = if (mask and 4 != 0) null else flingBehavior,
    reverseScrolling = if (mask and 8 != 0) false else reverseScrolling,
)

/**
 * verticalScroll$default: mask bits 1..3 = enabled (true), flingBehavior (null) and
 * reverseScrolling (false) left out.
 */
@JvmName("verticalScroll")
fun verticalScrollForJava(
    modifier: Modifier,
    state: ScrollState,
    enabled: Boolean,
    flingBehavior: FlingBehavior?,
    reverseScrolling: Boolean,
    mask: Int,
    marker: Any?,
): Modifier = modifier.verticalScroll(
    state,
    enabled = if (mask and 2 != 0) true else enabled,
    flingBehavior = if (mask and 4 != 0) null else flingBehavior,
    reverseScrolling = if (mask and 8 != 0) false else reverseScrolling,
)
