/*
 * Java bridges for androidx.compose.material3.ColorScheme, whose colour getters return a Color
 * (a value class) and so compile to mangled names (getBackground-0d7_KjU) that Java cannot call.
 */
@file:JvmName("ColorScheme")

package unnamed

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color

/** ColorScheme.background (getBackground-0d7_KjU); Java: ColorScheme.getBackground(scheme). */
@JvmName("getBackground")
fun colorSchemeBackgroundForJava(scheme: ColorScheme): Color = scheme.background

/** ColorScheme.onBackground (getOnBackground-0d7_KjU); Java: ColorScheme.getOnBackground(scheme). */
@JvmName("getOnBackground")
fun colorSchemeOnBackgroundForJava(scheme: ColorScheme): Color = scheme.onBackground

/** ColorScheme.primary (getPrimary-0d7_KjU); Java: ColorScheme.getPrimary(scheme). */
@JvmName("getPrimary")
fun colorSchemePrimaryForJava(scheme: ColorScheme): Color = scheme.primary

/** ColorScheme.onPrimary (getOnPrimary-0d7_KjU); Java: ColorScheme.getOnPrimary(scheme). */
@JvmName("getOnPrimary")
fun colorSchemeOnPrimaryForJava(scheme: ColorScheme): Color = scheme.onPrimary

/** ColorScheme.onSurface (getOnSurface-0d7_KjU); Java: ColorScheme.getOnSurface(scheme). */
@JvmName("getOnSurface")
fun colorSchemeOnSurfaceForJava(scheme: ColorScheme): Color = scheme.onSurface

/** ColorScheme.surfaceVariant (getSurfaceVariant-0d7_KjU); Java: ColorScheme.getSurfaceVariant(scheme). */
@JvmName("getSurfaceVariant")
fun colorSchemeSurfaceVariantForJava(scheme: ColorScheme): Color = scheme.surfaceVariant

/** ColorScheme.onSurfaceVariant (getOnSurfaceVariant-0d7_KjU); Java: ColorScheme.getOnSurfaceVariant(scheme). */
@JvmName("getOnSurfaceVariant")
fun colorSchemeOnSurfaceVariantForJava(scheme: ColorScheme): Color = scheme.onSurfaceVariant

/** ColorScheme.error (getError-0d7_KjU); Java: ColorScheme.getError(scheme). */
@JvmName("getError")
fun colorSchemeErrorForJava(scheme: ColorScheme): Color = scheme.error

/** ColorScheme.onPrimaryContainer (getOnPrimaryContainer-0d7_KjU); Java: ColorScheme.getOnPrimaryContainer(scheme). */
@JvmName("getOnPrimaryContainer")
fun colorSchemeOnPrimaryContainerForJava(scheme: ColorScheme): Color = scheme.onPrimaryContainer
