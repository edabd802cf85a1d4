/*
 * Java bridges for material3 progress indicators whose overloads compile to mangled names:
 * LinearProgressIndicator(progress lambda, ..., gapSize, drawStopIndicator) = -GJbTh5U and the
 * indeterminate CircularProgressIndicator(..., strokeCap, gapSize) = -4lLiAd8.
 */
@file:JvmName("ProgressIndicatorKt")
@file:OptIn(ExperimentalMaterial3Api::class)

package unnamed

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp

/** Same parameters and defaults as the determinate LinearProgressIndicator with a progress lambda. */
@JvmName("LinearProgressIndicator")
@Composable
fun linearProgressIndicatorForJava(
    progress: () -> Float,
    modifier: Modifier = Modifier,
    color: Color = ProgressIndicatorDefaults.linearColor,
    trackColor: Color = ProgressIndicatorDefaults.linearTrackColor,
    strokeCap: StrokeCap = ProgressIndicatorDefaults.LinearStrokeCap,
    gapSize: Dp = ProgressIndicatorDefaults.LinearIndicatorTrackGapSize,
    drawStopIndicator: DrawScope.() -> Unit = remember(color, strokeCap) {
        {
            ProgressIndicatorDefaults.drawStopIndicator(
                drawScope = this,
                stopSize = ProgressIndicatorDefaults.LinearTrackStopIndicatorSize,
                color = color,
                strokeCap = strokeCap,
            )
        }
    },
) = LinearProgressIndicator(progress, modifier, color, trackColor, strokeCap, gapSize, drawStopIndicator)

/** Same parameters and defaults as the indeterminate CircularProgressIndicator with strokeCap and gapSize. */
@JvmName("CircularProgressIndicator")
@Composable
fun circularProgressIndicatorForJava(
    modifier: Modifier = Modifier,
    color: Color = ProgressIndicatorDefaults.circularColor,
    strokeWidth: Dp = ProgressIndicatorDefaults.CircularStrokeWidth,
    trackColor: Color = ProgressIndicatorDefaults.circularIndeterminateTrackColor,
    strokeCap: StrokeCap = ProgressIndicatorDefaults.CircularIndeterminateStrokeCap,
    gapSize: Dp = ProgressIndicatorDefaults.CircularIndicatorTrackGapSize,
) = CircularProgressIndicator(modifier, color, strokeWidth, trackColor, strokeCap, gapSize)
