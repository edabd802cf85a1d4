/*
 * The app's Compose theme: Material 3 colours, light or dark, dynamic on Android 12 and later
 * when asked for.
 */
package com.norbelia.total.ui.compose.components

import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext

/**
 * This is the same value as COLOR_3D659F in AGColor. The theme uses it as primary only when
 * dynamic colour is off or unavailable.
 */
val AG_COLOR_MAIN = Color(0xFF3D659F)

@Composable
fun AGThemeCompose(
    colorScheme: ColorScheme? = null,
    darkTheme: Boolean = isSystemInDarkTheme(),
    dynamicColor: Boolean = true,
    content: @Composable () -> Unit,
) {
    val context = LocalContext.current
    // A colorScheme passed in wins over everything. Otherwise the scheme comes from wallpaper
    // colours on Android 12 and later, or else from the stock scheme with its primary replaced.
    val scheme = colorScheme ?: when {
        // Below Android 12, dynamicColor is ignored and one of the fixed schemes is used.
        dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ->
            if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        // Only primary is overridden; every other role, such as onPrimary or surface, keeps the
        // Material default.
        darkTheme -> darkColorScheme(primary = AG_COLOR_MAIN)
        else -> lightColorScheme(primary = AG_COLOR_MAIN)
    }
    MaterialTheme(colorScheme = scheme, content = content)
}
