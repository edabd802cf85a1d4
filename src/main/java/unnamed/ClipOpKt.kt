/*
 * Java bridge for ClipOp.Intersect, a value-class constant whose getter is mangled
 * (getIntersect-rtfAjoo); a ClipOp is an int in Java.
 */
@file:JvmName("ClipOpKt")

package unnamed

import androidx.compose.ui.graphics.ClipOp

/** ClipOp.Companion.Intersect; Java: ClipOpKt.getIntersect(ClipOp.Companion). */
@JvmName("getIntersect")
fun ClipOp.Companion.intersectForJava(): ClipOp = ClipOp.Intersect
