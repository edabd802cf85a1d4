/*
 * Java bridges for androidx.compose.ui.graphics.StrokeCap, a value class (an int in Java) whose
 * companion getters compile to mangled names (getButt-KaPHkGw).
 */
@file:JvmName("StrokeCap")

package unnamed

import androidx.compose.ui.graphics.StrokeCap

/** StrokeCap.Butt; Java: StrokeCap.getButt(). */
@JvmName("getButt")
fun strokeCapButtForJava(): StrokeCap = StrokeCap.Butt
