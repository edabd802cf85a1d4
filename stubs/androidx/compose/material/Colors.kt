/*
 * Stands in for Material 2 Compose (androidx.compose.material, not served here): its Colors,
 * read from the Material 3 colour scheme in force.
 */
package androidx.compose.material

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
class Colors(
    val primary: Color,
    val primaryVariant: Color,
    val secondary: Color,
    val secondaryVariant: Color,
    val background: Color,
    val surface: Color,
    val error: Color,
    val onPrimary: Color,
    val onSecondary: Color,
    val onBackground: Color,
    val onSurface: Color,
    val onError: Color,
    val isLight: Boolean,
)
