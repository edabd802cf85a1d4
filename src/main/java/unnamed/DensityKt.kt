/*
 * Java bridge for Density.toPx(Dp), which compiles to the mangled toPx-0680j_4.
 */
@file:JvmName("DensityKt")

package unnamed

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/** density.toPx(dp); Java: DensityKt.toPx(density, dp). A DrawScope is a Density too. */
@JvmName("toPx")
fun Density.toPxForJava(dp: Dp): Float = dp.toPx()
