/*
 * Changing the signed-in user's e-mail address: the new address, a code the back end sends there
 * (type "modify"), submit. Labels and the submit button's content come from
 * ComposableSingletons$AGModifyEmailScreenKt.
 */
package com.norbelia.total.activity.ui.screen

import android.util.Patterns
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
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
    // The holder supplies the new-address label, the code label and the submit button's content as
    // lambdas, and each is given here the composable function type that OutlinedTextField and
    // AGModifyCodeForm take.
    val holder = `ComposableSingletons$AGModifyEmailScreenKt`.INSTANCE
    val emailLabel: @Composable () -> Unit = asJavaLambda(holder.newEmailLabelLambda)
    val codeLabel: @Composable () -> Unit = asJavaLambda(holder.verifyCodeLabelLambda)
    val submitContent: @Composable RowScope.() -> Unit = asJavaLambda(holder.submitButtonContentLambda)
    // The address is kept as typed, with no filtering, and survives recreation through
    // rememberSaveable; only the check and the send request trim it.
    var email by rememberSaveable { mutableStateOf("") }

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
            // The code goes to the trimmed address with type "modify". If the send fails, only the
            // back end's message shows; onSent is not called, so the countdown stays 0 and the
            // send button can be pressed again at once.
            AGModifyCodeForm(codeLabel, submitContent, loginViewModel, ::validEmail, { onSent ->
                loginViewModel.sendEmailCode(email.trim(), "modify", {
                    // The confirmation toast shows first, then onSent starts the form's 60-second
                    // countdown, which disables the send button until it ends.
                    ToastUtils.showRes(R.string.send_email_code_success)
                    onSent()
                }) { _, msg -> ToastUtils.showText(msg) }
            }, { code, onDone, onFailed -> userViewModel.modifyEmail(email, code, onDone, onFailed) }, onSuccess)
        }
    }
}
