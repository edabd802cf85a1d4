/*
 * The text colours of the framework's older screens (the phone login sheet's classic form):
 * major (primary text) and minor (secondary text), following the Material 3 theme.
 */
package unnamed

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object Colors {
    val DefaultPalette = Palette()

    class Palette internal constructor() {
        @Composable
        fun textColorMajor(): Color = MaterialTheme.colorScheme.onSurface

        @Composable
        fun textColorMinor(): Color = MaterialTheme.colorScheme.onSurfaceVariant
    }
}
