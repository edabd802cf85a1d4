/*
 * Java bridges for androidx.compose.ui.graphics.StrokeJoin, a value class (an int in Java) whose
 * companion getters compile to mangled names (getBevel-LxFBmk8).
 */
@file:JvmName("StrokeJoin")

package unnamed

import androidx.compose.ui.graphics.StrokeJoin

/** StrokeJoin.Bevel; Java: StrokeJoin.getBevel(). */
@JvmName("getBevel")
fun strokeJoinBevelForJava(): StrokeJoin = StrokeJoin.Bevel
