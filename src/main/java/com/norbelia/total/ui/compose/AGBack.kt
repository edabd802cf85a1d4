/*
 * The page AGBackBanner draws: a title bar (an optional back control holding the caller's icon,
 * the title, optional trailing actions) above the caller's column content.
 */
package com.norbelia.total.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Title bar with a back control over [content].
 *
 * @param backgroundColor ARGB colour of the bar; null uses the theme's surface colour.
 * @param showBack shows [icon] in a 48 dp control that calls [onBackClick].
 * @param titleColor ARGB colour of title and icon; null picks one that reads on the bar.
 * @param actions trailing content at the end of the bar.
 * @param centerTitle centres the title in the space between back control and actions.
 * AGBackBanner leaves titleColor, actions and centerTitle at their defaults.
 */
@Composable
fun AGBackString(
    text: String,
    icon: @Composable RowScope.() -> Unit,
    backgroundColor: Int?,
    onBackClick: () -> Unit,
    showBack: Boolean,
    content: @Composable ColumnScope.() -> Unit,
    titleColor: Int? = null,
    modifier: Modifier = Modifier,
    actions: (@Composable RowScope.() -> Unit)? = null,
    centerTitle: Boolean = false,
) {
    val barColor = backgroundColor?.let { Color(it) } ?: MaterialTheme.colorScheme.surface
    val textColor = when {
        titleColor != null -> Color(titleColor)
        backgroundColor == null -> MaterialTheme.colorScheme.onSurface
        barColor.luminance() > 0.5f -> Color.Black
        else -> Color.White
    }
    Column(modifier) {
        CompositionLocalProvider(LocalContentColor provides textColor) {
            Row(
                Modifier.fillMaxWidth().background(barColor).height(56.dp).padding(horizontal = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (showBack) {
                    Box(Modifier.size(48.dp).clickable(onClick = onBackClick), contentAlignment = Alignment.Center) {
                        icon(this@Row)
                    }
                } else {
                    Spacer(Modifier.width(12.dp))
                }
                Text(
                    text,
                    Modifier.weight(1f),
                    color = textColor,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = if (centerTitle) TextAlign.Center else TextAlign.Start,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                actions?.invoke(this)
            }
        }
        content()
    }
}
