/*
 * Stands in for Material 2 Compose (androidx.compose.material, not served here): MaterialTheme's
 * values, handed on from the Material 3 theme in force (MaterialTheme.colors from its colour
 * scheme; light when the background is light).
 */
package androidx.compose.material

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.luminance

object MaterialTheme {
    val colors: Colors
        @Composable
        @ReadOnlyComposable
        get() {
            val scheme = androidx.compose.material3.MaterialTheme.colorScheme
            return Colors(
                primary = scheme.primary,
                primaryVariant = scheme.primaryContainer,
                secondary = scheme.secondary,
                secondaryVariant = scheme.secondaryContainer,
                background = scheme.background,
                surface = scheme.surface,
                error = scheme.error,
                onPrimary = scheme.onPrimary,
                onSecondary = scheme.onSecondary,
                onBackground = scheme.onBackground,
                onSurface = scheme.onSurface,
                onError = scheme.onError,
                isLight = scheme.background.luminance() > 0.5f,
            )
        }
}
