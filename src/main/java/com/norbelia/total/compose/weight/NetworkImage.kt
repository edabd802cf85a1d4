/*
 * An image from an address (Coil 2), cropped to fill its bounds; while it loads, when it fails
 * and when there is no address, a person glyph shows instead.
 */
package com.norbelia.total.compose.weight

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

@Composable
fun NetworkImage(url: String?, contentDescription: String?, modifier: Modifier = Modifier) {
    val person = rememberVectorPainter(Icons.Filled.AccountCircle)
    val hasUrl = !url.isNullOrBlank()
    AsyncImage(
        model = url?.takeIf { hasUrl },
        contentDescription = contentDescription,
        modifier = modifier,
        placeholder = person,
        error = person,
        fallback = person,
        contentScale = if (hasUrl) ContentScale.Crop else ContentScale.Fit,
        // the glyph takes the theme's colour; a loaded picture keeps its own
        colorFilter = if (hasUrl) null else ColorFilter.tint(MaterialTheme.colorScheme.onSurfaceVariant),
    )
}
