/*
 * Java bridge for Arrangement.spacedBy(Dp), which compiles to the mangled spacedBy-0680j_4.
 */
@file:JvmName("ArrangementKt")

package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.Dp

/** arrangement.spacedBy(space); Java: ArrangementKt.spacedBy(Arrangement.INSTANCE, dp). */
@JvmName("spacedBy")
fun Arrangement.spacedByForJava(space: Dp): Arrangement.HorizontalOrVertical = spacedBy(space)
