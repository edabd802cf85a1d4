/*
 * Names of files kept on the file service (NAS): where an upload is stored.
 */
package com.norbelia.total.utils

import java.util.UUID

object NasUtils {
    /**
     * A new name under the folder [dir] with the [extension] (no dot), e.g.
     * "image/avatar_user/3f2c…e1.jpg": a random UUID when [random] is true, else the current time
     * in milliseconds.
     */
    @JvmStatic
    fun getFileName(dir: String, extension: String, random: Boolean): String {
        val name = if (random) UUID.randomUUID().toString().replace("-", "") else System.currentTimeMillis().toString()
        val folder = dir.trim().trim('/')
        val ext = extension.trim().trimStart('.')
        return (if (folder.isEmpty()) name else "$folder/$name") + (if (ext.isEmpty()) "" else ".$ext")
    }
}
