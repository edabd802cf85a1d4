/*
 * The login screen's consent row, centred under its buttons: the same checkbox and text as the
 * login sheets (PrivacyAgreementCheckbox), bound to [agreed].
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun AgreementCheckRow(agreed: MutableState<Boolean>) {
    Box(modifier = Modifier.padding(horizontal = 8.dp)) {
        PrivacyAgreementCheckbox(agreed)
    }
}
