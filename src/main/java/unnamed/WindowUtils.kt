/*
 * Window helpers: status bar icon colour.
 */
package unnamed

import android.view.Window
import androidx.core.view.WindowCompat

object WindowUtils {
    /** Dark status bar icons for a light background when [light] is true, light icons otherwise. */
    @JvmStatic
    fun setLightStatusBar(window: Window, light: Boolean) {
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = light
    }
}
