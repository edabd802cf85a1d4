/*
 * Holds a target width and height plus whether they were clamped.
 */
package com.norbelia.enlarge.model

data class TargetSize(
    val width: Int,
    val height: Int,
    val clamped: Boolean,
)
