/*
 * Java bridge for material3 CardDefaults.cardColors(containerColor, contentColor, ...), which
 * compiles to cardColors-ro_MJ88 (Color parameters) that Java cannot call.
 */
@file:JvmName("CardDefaults")

package unnamed

import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Same parameters as CardDefaults.cardColors, so Java keeps (..., composer, changed, default);
 * a colour left out takes the card's default (Unspecified is replaced by CardDefaults).
 */
@JvmName("cardColors")
@Composable
fun cardColorsForJava(
    containerColor: Color = Color.Unspecified,
    contentColor: Color = contentColorFor(containerColor),
    disabledContainerColor: Color = Color.Unspecified,
    disabledContentColor: Color = contentColor.copy(alpha = 0.38f),
): CardColors = CardDefaults.cardColors(containerColor, contentColor, disabledContainerColor, disabledContentColor)
