/*
 * The app's own launcher icon.
 */
package com.norbelia.total.utils

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.core.graphics.drawable.toBitmap

/**
 * Both members load the icon through the package manager at call time; neither keeps a cached
 * copy.
 */
object AppIconUtils {

    /** The app's icon, or null when the system has none for it. */
    @JvmStatic
    fun getAppIcon(context: Context): Drawable? =
        runCatching { context.packageManager.getApplicationIcon(context.applicationInfo) }.getOrNull()

    /** The app's icon as an image; without one, the first letter of [appName] on a round badge. */
    @Composable
    fun AppIconImage(modifier: Modifier = Modifier, appName: String) {
        val context = LocalContext.current
        // Keyed on the context, so the icon is loaded and scaled once and kept across
        // recompositions. toBitmap draws it into a 192×192 bitmap whatever its own size. Any
        // failure in loading or converting yields null, which selects the letter badge.
        val icon = remember(context) {
            runCatching { getAppIcon(context)?.toBitmap(192, 192)?.asImageBitmap() }.getOrNull()
        }
        if (icon != null) {
            Image(icon, contentDescription = appName, modifier = modifier)
        } else {
            // The caller's modifier goes on the Box, so the caller's size also sets the badge's
            // size, and the background paints it as a circle.
            Box(
                modifier.background(MaterialTheme.colorScheme.primaryContainer, CircleShape),
                contentAlignment = Alignment.Center,
            ) {
                // take(1) keeps only the first character. An empty appName gives "", which leaves
                // the badge blank.
                Text(
                    appName.take(1),
                    color = MaterialTheme.colorScheme.onPrimaryContainer,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }
}
