/*
 * The framework's view palette (light or dark, following the system's night mode) and the colour
 * helpers its screens use to keep accents and text readable.
 */
package com.norbelia.total.ui

import android.content.Context
import android.content.res.Configuration
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.luminance
import com.norbelia.total.ui.compose.components.AG_COLOR_MAIN

/** Colours of the framework's popups and cards. */
data class AGViewThemePalette(
    val bgSecondary: Color,
    val cardBg: Color,
    val textPrimary: Color,
    val textSecondary: Color,
    val accent: Color,
    /** Text on an [accent] fill (e.g. a selected tab). */
    val confirmBtnText: Color,
)

private val LightPalette = AGViewThemePalette(
    bgSecondary = Color(0xFFF1F4F9),
    cardBg = Color(0xFFFFFFFF),
    textPrimary = Color(0xFF1E293B),
    textSecondary = Color(0xFF64748B),
    accent = AG_COLOR_MAIN,
    confirmBtnText = Color.White,
)

private val DarkPalette = AGViewThemePalette(
    bgSecondary = Color(0xFF1E2530),
    cardBg = Color(0xFF141A22),
    textPrimary = Color(0xFFE8EDF4),
    textSecondary = Color(0xFF9AA6B8),
    accent = Color(0xFF8FB2E6),
    confirmBtnText = Color(0xFF0F1720),
)

/** The palette for this context's current light or dark mode. */
fun Context.getAGViewThemePalette(): AGViewThemePalette {
    val night = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    return if (night) DarkPalette else LightPalette
}

/**
 * [accent] adjusted to stay readable as text or an outline on the theme's background: lightened
 * on a dark theme when it is too dark, darkened on a light theme when it is too light.
 */
fun getAccessibleAccentColor(accent: Color, isDark: Boolean): Color = when {
    isDark && accent.luminance() < 0.3f -> Color.White.copy(alpha = 0.45f).compositeOver(accent)
    !isDark && accent.luminance() > 0.6f -> Color.Black.copy(alpha = 0.45f).compositeOver(accent)
    else -> accent
}

/** Black or white, whichever reads better on [background]. */
fun getContrastingTextColor(background: Color): Color =
    if (background.luminance() > 0.5f) Color.Black else Color.White
