/*
 * Java bridge for DrawTransform.clipRect(left, top, right, bottom, clipOp), which compiles to the
 * mangled clipRect-N_I0leg.
 */
@file:JvmName("DrawTransformKt")

package unnamed

import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.drawscope.DrawTransform

/** transform.clipRect(...); Java: DrawTransformKt.clipRect(transform, l, t, r, b, clipOp). */
@JvmName("clipRect")
fun DrawTransform.clipRectForJava(left: Float, top: Float, right: Float, bottom: Float, clipOp: ClipOp) =
    clipRect(left, top, right, bottom, clipOp)
