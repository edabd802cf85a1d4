/*
 * Java bridges for androidx.compose.ui.graphics.PathFillType, a value class (an int in Java)
 * whose companion getters compile to mangled names (getNonZero-Rg-k1Os).
 */
@file:JvmName("PathFillType")

package unnamed

import androidx.compose.ui.graphics.PathFillType

/** PathFillType.NonZero; Java: PathFillType.getNonZero(). */
@JvmName("getNonZero")
fun pathFillTypeNonZeroForJava(): PathFillType = PathFillType.NonZero
