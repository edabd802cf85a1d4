/*
 * Java bridge for material3 Icon (the ImageVector overload, Icon-ww6aTOc).
 */
@file:JvmName("IconKt")

package unnamed

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector

/** Same parameters and defaults as Icon, so Java keeps (..., composer, changed, default). */
@JvmName("Icon")
@Composable
fun iconForJava(
    imageVector: ImageVector,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current,
) = Icon(imageVector, contentDescription, modifier, tint)

/** The Painter overload (Icon-ww6aTOc), same parameters and defaults as Icon. */
@JvmName("Icon")
@Composable
fun iconPainterForJava(
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current,
) = Icon(painter, contentDescription, modifier, tint)
