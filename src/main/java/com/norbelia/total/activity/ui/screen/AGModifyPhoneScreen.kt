/*
 * Changing the signed-in user's phone number: area code, the new number, a code the back end sends
 * to it (type "modify"), submit. Labels and the submit button's content come from
 * ComposableSingletons$AGModifyPhoneScreenKt.
 */
package com.norbelia.total.activity.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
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
 * The change-phone form under a back banner. [onBack] leaves it; [onSuccess] runs once the back
 * end has taken the new number (the user in [userViewModel] then carries it).
 */
@Composable
fun AGModifyPhoneScreen(
    userViewModel: AGUserViewModel,
    loginViewModel: AGLoginViewModel,
    onBack: () -> Unit,
    onSuccess: () -> Unit,
) {
    // As on the e-mail screen, the holder supplies the area-code, number and code labels and the
    // submit content as lambdas, each typed here for the fields and for AGModifyCodeForm.
    val holder = `ComposableSingletons$AGModifyPhoneScreenKt`.INSTANCE
    val areaCodeLabel: @Composable () -> Unit = asJavaLambda(holder.areaCodeLabelLambda)
    val phoneLabel: @Composable () -> Unit = asJavaLambda(holder.newPhoneNumberLabelLambda)
    val codeLabel: @Composable () -> Unit = asJavaLambda(holder.verifyCodeLabelLambda)
    val submitContent: @Composable RowScope.() -> Unit = asJavaLambda(holder.submitButtonContentLambda)
    // The area code starts from the login view model's country code and survives recreation. This
    // starting value does not pass through the field's digit filter, so it is shown as given until
    // the user first edits it.
    var areaCode by rememberSaveable { mutableStateOf(loginViewModel.getCountryCode()) }
    var phone by rememberSaveable { mutableStateOf("") }

    // The number passes when its trimmed form has 5 to 15 characters, all digits, and the area
    // code is not blank. For example, "13800000000" (11 digits) with "86" passes, while "1234" or
    // an empty area code fails and shows the toast. AGModifyCodeForm runs this check before each
    // send and each submit.
    fun validPhone(): Boolean = (phone.trim().length in 5..15 && phone.trim().all(Char::isDigit) && areaCode.isNotBlank()).also {
        if (!it) ToastUtils.showRes(R.string.please_input_your_phone)
    }

    AGBackPage(R.string.modify_phone, onBack) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Only digits are kept, at most 4, so pasting "+86" stores "86".
                OutlinedTextField(
                    value = areaCode,
                    onValueChange = { areaCode = it.filter(Char::isDigit).take(4) },
                    modifier = Modifier.width(110.dp),
                    label = areaCodeLabel,
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                )
                Spacer(Modifier.width(8.dp))
                // Only digits are kept, up to 15, the same upper bound validPhone allows. A number
                // typed here can therefore fail the check only by being shorter than 5 digits or
                // empty.
                OutlinedTextField(
                    value = phone,
                    onValueChange = { phone = it.filter(Char::isDigit).take(15) },
                    modifier = Modifier.weight(1f),
                    label = phoneLabel,
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                )
            }
            // The code is requested for the trimmed number and area code with type "modify". The
            // success callback receives the channel the code went by: "wechat_mp" shows the notice
            // that it went to the official account, and any other channel shows the SMS toast. On
            // failure only the message shows and the countdown does not start.
            AGModifyCodeForm(codeLabel, submitContent, loginViewModel, ::validPhone, { onSent ->
                loginViewModel.sendPhoneCodePriorityWeChat(phone.trim(), areaCode, "modify", false, { channel, _ ->
                    ToastUtils.showRes(if (channel == "wechat_mp") R.string.wechat_code_sent_to_mp_notice else R.string.send_sms_success)
                    // onSent runs after the toast and starts the 60-second countdown. The submit
                    // then passes the number, area code and code to modifyPhone.
                    onSent()
                }) { _, msg -> ToastUtils.showText(msg) }
            }, { code, onDone, onFailed -> userViewModel.modifyPhone(phone, areaCode, code, onDone, onFailed) }, onSuccess)
        }
    }
}
