/*
 * The login forms' consent row: a checkbox bound to [agreed] and the text saying what ticking it
 * agrees to (the user agreement and the privacy policy). Tapping the text ticks the box too.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.norbelia.total.R

@Composable
fun PrivacyAgreementCheckbox(agreed: MutableState<Boolean>) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Checkbox(checked = agreed.value, onCheckedChange = { agreed.value = it })
        Text(
            text = stringResource(R.string.agree_login_terms),
            modifier = Modifier.clickable { agreed.value = !agreed.value },
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 12.sp,
        )
    }
}
