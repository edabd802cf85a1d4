/*
 * Small parts shared by the enlarger's cards: a section header with an optional trailing slot,
 * and the badge that marks a Pro option.
 */
@file:JvmName("StudioComponentsKt")

package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norbelia.enlarge.R
import androidx.compose.ui.res.stringResource

/**
 * Lays the title out on the left and the optional trailing content on the right. When trailing is
 * null the box stays empty but still takes the remaining width, so the title's position does not
 * change.
 */
@Composable
fun SectionHeader(title: String, colors: StudioColors, trailing: (@Composable () -> Unit)? = null) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(title, color = colors.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
        Spacer(Modifier.width(8.dp))
        // The Row measures the title and spacer first, and weight(1f) hands what is left to this
        // box. A title that fills the row leaves the trailing slot no width. CenterEnd pins the
        // trailing content to the right edge.
        Box(Modifier.weight(1f), contentAlignment = Alignment.CenterEnd) { trailing?.invoke() }
    }
}

@Composable
fun ProBadge(colors: StudioColors, modifier: Modifier = Modifier) {
    // Background comes before padding in the chain, so the rounded fill also covers the padding.
    // The caller's modifier comes first, so its size or offset applies outside the badge.
    Text(
        stringResource(R.string.scale_badge),
        modifier = modifier.background(colors.premiumContainer, RoundedCornerShape(6.dp)).padding(horizontal = 6.dp, vertical = 2.dp),
        color = colors.premiumText,
        fontSize = 11.sp,
        fontWeight = FontWeight.Bold,
    )
}
