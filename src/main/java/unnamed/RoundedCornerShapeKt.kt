/*
 * Java bridge for RoundedCornerShape(size: Dp), which compiles to RoundedCornerShape-0680j_4.
 */
@file:JvmName("RoundedCornerShapeKt")

package unnamed

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp

@JvmName("RoundedCornerShape")
fun roundedCornerShapeForJava(size: Dp): RoundedCornerShape = RoundedCornerShape(size)

/** CircleShape; a plain getter, kept here because Java reaches this class as RoundedCornerShapeKt. */
@JvmName("getCircleShape")
fun circleShapeForJava(): RoundedCornerShape = CircleShape
