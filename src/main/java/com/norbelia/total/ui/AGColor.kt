/*
 * Fixed colours of the framework's login sheets and screens (brand colours that do not follow the
 * theme).
 */
package com.norbelia.total.ui

import androidx.compose.ui.graphics.Color

/** The app's main blue (same as the theme's primary). */
val AG_COLOR_MAIN = com.norbelia.total.ui.compose.components.AG_COLOR_MAIN

/** Link blue. */
val COLOR_3D659F = Color(0xFF3D659F)

/** WeChat green, muted (official-account notices, send buttons). */
val COLOR_579647 = Color(0xFF579647)

val COLOR_WHITE = Color.White

/** Primary action colour of the older login form. */
val COLOR_PRIMARY = AG_COLOR_MAIN

/** WeChat's brand green. */
val WECHAT_BG_COLOR = Color(0xFF07C160)
