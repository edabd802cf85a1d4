/*
 * What the change-e-mail and change-phone screens share: the code field with its send button and
 * resend countdown, and the submit button.
 */
package com.norbelia.total.activity.ui.screen

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.norbelia.total.R
import com.norbelia.total.utils.ToastUtils
import com.norbelia.total.viewmodel.AGLoginViewModel

/**
 * [valid] checks the new value and shows its message when it fails. [sendCode] asks the back end
 * for a code and calls its argument once it is sent, which starts the 60-second countdown.
 * [submit] sends the code (never empty) with what runs on success and on failure; on success the
 * change is confirmed and [onSuccess] runs, on failure the back end's message shows.
 */
@Composable
internal fun AGModifyCodeForm(
    codeLabel: @Composable () -> Unit,
    submitContent: @Composable RowScope.() -> Unit,
    loginViewModel: AGLoginViewModel,
    valid: () -> Boolean,
    sendCode: (onSent: () -> Unit) -> Unit,
    submit: (code: String, onDone: () -> Unit, onFailed: (Int, String) -> Unit) -> Unit,
    onSuccess: () -> Unit,
) {
    var code by rememberSaveable { mutableStateOf("") }
    var countdown by remember { mutableIntStateOf(0) }
    var submitting by remember { mutableStateOf(false) }
    val getCode = stringResource(R.string.get_verity_code)

    Row(verticalAlignment = Alignment.CenterVertically) {
        OutlinedTextField(
            value = code,
            onValueChange = { code = it.filter(Char::isDigit).take(6) },
            modifier = Modifier.weight(1f),
            label = codeLabel,
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        )
        Spacer(Modifier.width(8.dp))
        TextButton(
            enabled = countdown == 0,
            onClick = {
                if (valid()) {
                    sendCode { loginViewModel.countDownCoroutines(60, { countdown = it }) { countdown = 0 } }
                }
            },
        ) {
            Text(if (countdown > 0) "${countdown}s" else getCode)
        }
    }
    Button(
        onClick = {
            if (!valid()) return@Button
            if (code.isBlank()) {
                ToastUtils.showRes(R.string.please_input_code_tip)
                return@Button
            }
            submitting = true
            submit(code, {
                submitting = false
                ToastUtils.showRes(R.string.modify_success)
                onSuccess()
            }) { _, msg ->
                submitting = false
                ToastUtils.showText(msg)
            }
        },
        modifier = Modifier.fillMaxWidth(),
        enabled = !submitting,
        content = submitContent,
    )
}
