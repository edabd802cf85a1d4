/*
 * STAND-IN for the camera where there is none: the scanner's camera view is the real
 * journeyapps DecoratedBarcodeView, but a device without a camera (Robolectric has none) would
 * make it fail to open one and close the screen with an error. Here, resume() opens the camera
 * only when the device has one; without it the screen runs with no preview (album decoding,
 * torch state and the rest still work), exactly as the real view does once the camera is shut.
 */
package com.norbelia.total.view

import android.content.Context
import android.hardware.Camera
import android.util.AttributeSet
import com.journeyapps.barcodescanner.DecoratedBarcodeView

class AGScanCameraView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : DecoratedBarcodeView(context, attrs, defStyleAttr) {

    /** Whether this device has a camera the view could open. */
    val hasCamera: Boolean
        get() = runCatching {
            @Suppress("DEPRECATION")
            Camera.getNumberOfCameras() > 0
        }.getOrDefault(false)

    override fun resume() {
        if (hasCamera) super.resume()
    }
}
