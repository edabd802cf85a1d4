/*
 * Java bridges for androidx.compose.foundation.layout.SizeKt: the Dp overloads compile to
 * mangled names (size-3ABfNKs ...) and the fillMax* defaults are synthetic $default methods.
 */
@file:JvmName("SizeKt")

package unnamed

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

@JvmName("size")
fun sizeForJava(modifier: Modifier, size: Dp): Modifier = modifier.size(size)

@JvmName("width")
fun widthForJava(modifier: Modifier, width: Dp): Modifier = modifier.width(width)

@JvmName("height")
fun heightForJava(modifier: Modifier, height: Dp): Modifier = modifier.height(height)

/** fillMaxWidth$default: bit 0 of mask means the fraction was left out (1f). */
@JvmName("fillMaxWidth")
fun fillMaxWidthForJava(modifier: Modifier, fraction: Float, mask: Int, marker: Any?): Modifier =
    modifier.fillMaxWidth(if (mask and 1 != 0) 1f else fraction)

/** fillMaxSize$default: bit 0 of mask means the fraction was left out (1f). */
@JvmName("fillMaxSize")
fun fillMaxSizeForJava(modifier: Modifier, fraction: Float, mask: Int, marker: Any?): Modifier =
    modifier.fillMaxSize(if (mask and 1 != 0) 1f else fraction)
