/*
 * Java bridges for androidx.compose.ui.graphics.vector.ImageVector.Builder: its constructors take
 * Dp/Color/BlendMode value classes, so the public ones are synthetic, and addPath compiles to the
 * mangled addPath-oIyEayM with a synthetic $default method. Both keep the $default mask here.
 */
@file:JvmName("ImageVectorBuilder")

package unnamed

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.DefaultPathName
import androidx.compose.ui.graphics.vector.DefaultTrimPathEnd
import androidx.compose.ui.graphics.vector.DefaultTrimPathOffset
import androidx.compose.ui.graphics.vector.DefaultTrimPathStart
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.Dp

/**
 * new ImageVector.Builder(..., mask, marker): mask bits 5, 6, 7 mean tintColor (Unspecified),
 * tintBlendMode (SrcIn) and autoMirror (false) were left out.
 */
@JvmName("create")
fun imageVectorBuilderForJava(
    name: String,
    defaultWidth: Dp,
    defaultHeight: Dp,
    viewportWidth: Float,
    viewportHeight: Float,
    tintColor: Color,
    tintBlendMode: BlendMode,
    autoMirror: Boolean,
    mask: Int,
    marker: Any?,
): ImageVector.Builder = ImageVector.Builder(
    name,
    defaultWidth,
    defaultHeight,
    viewportWidth,
    viewportHeight,
    if (mask and 32 != 0) Color.Unspecified else tintColor,
    if (mask and 64 != 0) BlendMode.SrcIn else tintBlendMode,
    if (mask and 128 != 0) false else autoMirror,
)

/**
 * addPath-oIyEayM$default: mask bit n means parameter n (pathData = 0) was left out and takes
 * addPath's default.
 */
@JvmName("addPath")
fun imageVectorBuilderAddPathForJava(
    builder: ImageVector.Builder,
    pathData: List<PathNode>,
    pathFillType: PathFillType,
    name: String,
    fill: Brush?,
    fillAlpha: Float,
    stroke: Brush?,
    strokeAlpha: Float,
    strokeLineWidth: Float,
    strokeLineCap: StrokeCap,
    strokeLineJoin: StrokeJoin,
    strokeLineMiter: Float,
    trimPathStart: Float,
    trimPathEnd: Float,
    trimPathOffset: Float,
    mask: Int,
    marker: Any?,
): ImageVector.Builder = builder.addPath(
    pathData,
    if (mask and 2 != 0) PathFillType.NonZero else pathFillType,
    if (mask and 4 != 0) DefaultPathName else name,
    if (mask and 8 != 0) null else fill,
    if (mask and 16 != 0) 1.0f else fillAlpha,
    if (mask and 32 != 0) null else stroke,
    if (mask and 64 != 0) 1.0f else strokeAlpha,
    if (mask and 128 != 0) 0.0f else strokeLineWidth,
    if (mask and 256 != 0) StrokeCap.Butt else strokeLineCap,
    if (mask and 512 != 0) StrokeJoin.Miter else strokeLineJoin,
    if (mask and 1024 != 0) 4.0f else strokeLineMiter,
    if (mask and 2048 != 0) DefaultTrimPathStart else trimPathStart,
    if (mask and 4096 != 0) DefaultTrimPathEnd else trimPathEnd,
    if (mask and 8192 != 0) DefaultTrimPathOffset else trimPathOffset,
)
