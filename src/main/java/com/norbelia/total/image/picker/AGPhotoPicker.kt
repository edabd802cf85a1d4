/*
 * Picking one image: the system photo picker (androidx.activity PickVisualMedia) where the device
 * has one; callers fall back to a GetContent pick otherwise.
 */
package com.norbelia.total.image.picker

import android.content.Context
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts

/** Which media the picker offers. */
enum class AGMediaType(internal val visualType: ActivityResultContracts.PickVisualMedia.VisualMediaType) {
    ImageOnly(ActivityResultContracts.PickVisualMedia.ImageOnly),
}

object AGPhotoPicker {
    /** Whether the system photo picker can be used on this device. */
    @JvmStatic
    fun isPhotoPickerAvailable(context: Context): Boolean =
        ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(context)

    /** The picker request for [type]. */
    @JvmStatic
    fun createRequest(type: AGMediaType): PickVisualMediaRequest =
        PickVisualMediaRequest.Builder().setMediaType(type.visualType).build()
}

/**
 * Registers a single-image photo picker on [activity] (call it before the activity starts, e.g.
 * in a property initialiser); [onPicked] gets the picked image, or null when the pick was
 * cancelled.
 */
fun registerForSinglePhotoPicker(
    activity: ComponentActivity,
    onPicked: (Uri?) -> Unit,
): ActivityResultLauncher<PickVisualMediaRequest> =
    activity.registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri -> onPicked(uri) }
