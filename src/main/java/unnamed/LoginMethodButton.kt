/*
 * A full-width sign-in button of the login screen: an icon and a label on a solid colour. The same
 * button as the framework's AGOneKeyLoginButton, under the name the login screen calls.
 */
package unnamed

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.norbelia.total.ui.compose.components.AGOneKeyLoginButton

@Composable
fun LoginMethodButton(text: String, @DrawableRes iconRes: Int, color: Color, onClick: () -> Unit) =
    AGOneKeyLoginButton(text, iconRes, color, onClick)
