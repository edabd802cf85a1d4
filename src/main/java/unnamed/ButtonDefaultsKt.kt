/*
 * Java bridge for ButtonDefaults.buttonColors(containerColor, contentColor, disabledContainerColor,
 * disabledContentColor), which compiles to the mangled buttonColors-ro_MJ88.
 */
@file:JvmName("ButtonDefaultsKt")

package unnamed

import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** Same parameters and defaults as ButtonDefaults.buttonColors(...), so Java keeps (..., composer, changed, default). */
@JvmName("buttonColors")
@Composable
fun buttonColorsForJava(
    containerColor: Color = Color.Unspecified,
    contentColor: Color = Color.Unspecified,
    disabledContainerColor: Color = Color.Unspecified,
    disabledContentColor: Color = Color.Unspecified,
): ButtonColors = ButtonDefaults.buttonColors(containerColor, contentColor, disabledContainerColor, disabledContentColor)
