/*
 * Java bridge for Modifier.clickable(enabled, onClickLabel, role, interactionSource, onClick),
 * which compiles to clickable-oSLSa3U and a synthetic $default method (emulated through the mask).
 */
@file:JvmName("ClickableKt")

package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

/** clickable-oSLSa3U$default: mask bits 0..3 = enabled (true), onClickLabel, role, interactionSource (null) left out. */
@JvmName("clickable")
fun clickableForJava(
    modifier: Modifier,
    enabled: Boolean,
    onClickLabel: String?,
    role: Role?,
    interactionSource: MutableInteractionSource?,
    onClick: () -> Unit,
    mask: Int,
    marker: Any?,
): Modifier = modifier.clickable(
    enabled = if (mask and 1 != 0) true else enabled,
    onClickLabel = if (mask and 2 != 0) null else onClickLabel,
    role = if (mask and 4 != 0) null else role,
    interactionSource = if (mask and 8 != 0) null else interactionSource,
    onClick = onClick,
)
