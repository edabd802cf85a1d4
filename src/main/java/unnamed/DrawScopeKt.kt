/*
 * Java bridges for DrawScope members whose names are mangled (getSize-NH-jbRc, drawImage-AZ2fEMs,
 * drawLine-NGM6Ib0) and whose defaults are synthetic $default methods (emulated here through the
 * same mask). Sizes, offsets, colours, blend modes and the like are longs or ints in Java.
 */
@file:JvmName("DrawScopeKt")

package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

/** drawScope.size; Java: DrawScopeKt.getSize(drawScope). */
@JvmName("getSize")
fun DrawScope.getSizeForJava(): Size = size

/**
 * drawImage-AZ2fEMs$default: mask bits 1..9 = srcOffset (IntOffset.Zero), srcSize (the image's
 * size), dstOffset (srcOffset), dstSize (srcSize), alpha (1f), style (Fill), colorFilter (null),
 * blendMode (DefaultBlendMode), filterQuality (DefaultFilterQuality) left out.
 */
@JvmName("drawImage")
fun drawImageForJava(
    scope: DrawScope,
    image: ImageBitmap,
    srcOffset: IntOffset,
    srcSize: IntSize,
    dstOffset: IntOffset,
    dstSize: IntSize,
    alpha: Float,
    style: DrawStyle?,
    colorFilter: ColorFilter?,
    blendMode: BlendMode,
    filterQuality: FilterQuality,
    mask: Int,
    marker: Any?,
) {
    val src = if (mask and 2 != 0) IntOffset.Zero else srcOffset
    val srcExtent = if (mask and 4 != 0) IntSize(image.width, image.height) else srcSize
    scope.drawImage(
        image = image,
        srcOffset = src,
        srcSize = srcExtent,
        dstOffset = if (mask and 8 != 0) src else dstOffset,
        dstSize = if (mask and 16 != 0) srcExtent else dstSize,
        alpha = if (mask and 32 != 0) 1f else alpha,
        style = if (mask and 64 != 0 || style == null) Fill else style,
        colorFilter = if (mask and 128 != 0) null else colorFilter,
        blendMode = if (mask and 256 != 0) DrawScope.DefaultBlendMode else blendMode,
        filterQuality = if (mask and 512 != 0) DrawScope.DefaultFilterQuality else filterQuality,
    )
}

/**
 * drawLine-NGM6Ib0$default: mask bits 3..8 = strokeWidth (hairline), cap (Stroke.DefaultCap),
 * pathEffect (null), alpha (1f), colorFilter (null), blendMode (DefaultBlendMode) left out.
 */
@JvmName("drawLine")
fun drawLineForJava(
    scope: DrawScope,
    color: Color,
    start: Offset,
    end: Offset,
    strokeWidth: Float,
    cap: StrokeCap,
    pathEffect: PathEffect?,
    alpha: Float,
    colorFilter: ColorFilter?,
    blendMode: BlendMode,
    mask: Int,
    marker: Any?,
) = scope.drawLine(
    color = color,
    start = start,
    end = end,
    strokeWidth = if (mask and 8 != 0) Stroke.HairlineWidth else strokeWidth,
    cap = if (mask and 16 != 0) Stroke.DefaultCap else cap,
    pathEffect = if (mask and 32 != 0) null else pathEffect,
    alpha = if (mask and 64 != 0) 1f else alpha,
    colorFilter = if (mask and 128 != 0) null else colorFilter,
    blendMode = if (mask and 256 != 0) DrawScope.DefaultBlendMode else blendMode,
)
