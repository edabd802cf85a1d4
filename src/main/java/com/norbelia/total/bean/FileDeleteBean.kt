/*
 * The answer to a file delete: whether the file was there and is now gone.
 */
package com.norbelia.total.bean

data class FileDeleteBean(
    val delete: Boolean = false,
)
