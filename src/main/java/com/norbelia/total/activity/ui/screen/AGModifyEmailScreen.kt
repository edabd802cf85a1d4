/*
 * Changing the signed-in user's e-mail address: the new address, a code the back end sends there
 * (type "modify"), submit. Labels and the submit button's content come from
 * ComposableSingletons$AGModifyEmailScreenKt.
 */
package com.norbelia.total.activity.ui.screen

import android.util.Patterns
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
import com.norbelia.total.ui.compose.AGBackPage
import com.norbelia.total.utils.ToastUtils
import com.norbelia.total.viewmodel.AGLoginViewModel
import com.norbelia.total.viewmodel.AGUserViewModel
import com.norbelia.total.ui.compose.asJavaLambda

/**
 * The change-e-mail form under a back banner. [onBack] leaves it; [onSuccess] runs once the back
 * end has taken the new address (the user in [userViewModel] then carries it).
 */
@Composable
fun AGModifyEmailScreen(
    userViewModel: AGUserViewModel,
    loginViewModel: AGLoginViewModel,
    onBack: () -> Unit,
    onSuccess: () -> Unit,
) {
    val holder = `ComposableSingletons$AGModifyEmailScreenKt`.INSTANCE
    val emailLabel: @Composable () -> Unit = asJavaLambda(holder.`getLambda$1289596074$anguo`())
    val codeLabel: @Composable () -> Unit = asJavaLambda(holder.`getLambda$_1330444433$anguo`())
    val submitContent: @Composable RowScope.() -> Unit = asJavaLambda(holder.`getLambda$1934942789$anguo`())
    var email by rememberSaveable { mutableStateOf("") }
    var code by rememberSaveable { mutableStateOf("") }
    var countdown by remember { mutableIntStateOf(0) }
    var submitting by remember { mutableStateOf(false) }
    val getCode = stringResource(R.string.get_verity_code)

    fun validEmail(): Boolean = Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches().also {
        if (!it) ToastUtils.showRes(R.string.please_input_your_email)
    }

    AGBackPage(R.string.modify_email, onBack) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            OutlinedTextField(
                value = email,
                onValueChange = { email = it },
                modifier = Modifier.fillMaxWidth(),
                label = emailLabel,
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
            )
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
                        if (validEmail()) {
                            loginViewModel.sendEmailCode(email.trim(), "modify", {
                                ToastUtils.showRes(R.string.send_email_code_success)
                                loginViewModel.countDownCoroutines(60, { countdown = it }) { countdown = 0 }
                            }) { _, msg -> ToastUtils.showText(msg) }
                        }
                    },
                ) {
                    Text(if (countdown > 0) "${countdown}s" else getCode)
                }
            }
            Button(
                onClick = {
                    if (!validEmail()) return@Button
                    if (code.isBlank()) {
                        ToastUtils.showRes(R.string.please_input_code_tip)
                        return@Button
                    }
                    submitting = true
                    userViewModel.modifyEmail(email, code, {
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
    }
}
