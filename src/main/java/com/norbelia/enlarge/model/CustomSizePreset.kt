/*
 * Immutable preset pairing an id, label and tag with target width and height.
 */
package com.norbelia.enlarge.model

data class CustomSizePreset(val id: String, val labelRes: Int, val tag: String, val width: Int, val height: Int)
