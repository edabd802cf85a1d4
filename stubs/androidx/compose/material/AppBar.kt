/*
 * Stands in for Material 2 Compose (androidx.compose.material, not served here): TopAppBar,
 * handed on to Material 3's (backgroundColor is the container colour, contentColor that of the
 * title and icons, elevation a shadow; like M2, no window insets are added).
 */
package androidx.compose.material

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopAppBar(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    navigationIcon: @Composable (() -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {},
    backgroundColor: Color = MaterialTheme.colors.primary,
    contentColor: Color = androidx.compose.material3.contentColorFor(backgroundColor),
    elevation: Dp = 4.dp,
) {
    androidx.compose.material3.TopAppBar(
        title = title,
        modifier = if (elevation > 0.dp) modifier.shadow(elevation) else modifier,
        navigationIcon = navigationIcon ?: {},
        actions = actions,
        windowInsets = WindowInsets(0, 0, 0, 0),
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = backgroundColor,
            titleContentColor = contentColor,
            navigationIconContentColor = contentColor,
            actionIconContentColor = contentColor,
        ),
    )
}
