/*
 * Drives a bottom-sheet login dialog that sends e-mail or phone verification codes through the
 * activity-scoped AGLoginViewModel and logs in with a phone code. Sending a code first checks
 * consent and the account format, then picks a code type from the LoginMode and starts a 60-second
 * countdown on success. A successful login goes through a single guarded path that may ask the
 * user to set a password before the caller's callback runs. The companion helpers take their
 * context or activity as parameters and use no per-dialog state.
 */
package com.norbelia.total.bottomsheet

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import com.norbelia.total.R
import com.norbelia.total.bottomsheet.base.AGComposeBottomRightCloseSheetDialog
import com.norbelia.total.utils.AGLoginUtils
import com.norbelia.total.utils.CopyTextUtils
import com.norbelia.total.viewmodel.AGLoginViewModel
import com.norbelia.total.viewmodel.AGThirtyViewModel
import unnamed.ToastUtils

class AGLoginBottomSheetDialog(
    private val onLoginSuccess: () -> Unit,
    private val initialLoginMode: LoginMode,
    private val autoShowWeChatMp: Boolean,
    private val isBindWechatOnly: Boolean,
    private val initialAgree: Boolean
) : AGComposeBottomRightCloseSheetDialog() {

    /**
     * Scoped to the hosting activity, so the code, countdown and area code state are shared with
     * other fragments of that activity.
     */
    val agLoginViewModel by activityViewModels<AGLoginViewModel>()
    private val mWechatViewModel by activityViewModels<AGThirtyViewModel>()
    /**
     * Set on the first successful login so that onLoginSuccess runs at most once per dialog
     * instance.
     */
    private var loginSuccessHandled = false

    // Sends a verification code to the entered e-mail address or phone number.
    private fun sendVerificationCode(
        agreeState: MutableState<Boolean>,
        account: String,
        isEmail: Boolean,
        mode: LoginMode,
        focusRequester: FocusRequester,
        keyboardController: SoftwareKeyboardController?,
        setCountdown: (Int) -> Unit,
        setSmsChannel: (String) -> Unit,
        bindWechatOnly: Boolean
    ) {
        // Consent is checked before the account, so an empty account with no consent only shows
        // the privacy message.
        if (!agreeState.value) {
            ToastUtils.showText(getString(R.string.please_agree_privacy_policy))
        } else if (account.isEmpty()) {
            ToastUtils.showRes(if (isEmail) R.string.please_input_your_email else R.string.please_input_your_phone)
        } else {
            var type = "register"
            if (isEmail) {
                if (account.contains(".") && account.length >= 5) {
                    if (mode == LoginMode.FORGOT_PASSWORD) {
                        type = "reset"
                    }
                    // On the e-mail path the type stays "register" for every mode except
                    // FORGOT_PASSWORD, which sends "reset".
                    agLoginViewModel.sendEmailCode(account, type, {
                        focusRequester.requestFocus()
                        keyboardController?.show()
                        ToastUtils.showText(getString(R.string.send_email_code_success))
                        // The tick callback passes each remaining second to setCountdown, and the
                        // finish callback sets it to 0, which callers can treat as "resend
                        // allowed".
                        agLoginViewModel.countDownCoroutines(60, { setCountdown(it) }) { setCountdown(0) }
                    }, { _, message -> ToastUtils.showText(message) })
                } else {
                    ToastUtils.showRes(R.string.please_input_your_email)
                }
            } else if (account.length <= 6) {
                ToastUtils.showRes(R.string.please_input_your_phone)
            } else {
                // Unlike the e-mail path, phone codes default to "login", and only REGISTER keeps
                // "register".
                when (mode) {
                    LoginMode.FORGOT_PASSWORD -> type = "reset"
                    LoginMode.REGISTER -> Unit
                    else -> type = "login"
                }
                agLoginViewModel.sendPhoneCodePriorityWeChat(
                    account, agLoginViewModel.areaCode.value, type, bindWechatOnly,
                    { channel, _ ->
                        setSmsChannel(channel)
                        focusRequester.requestFocus()
                        keyboardController?.show()
                        ToastUtils.showText(
                            getString(
                                if (channel == "wechat_mp") R.string.wechat_code_sent_to_mp_notice
                                else R.string.send_sms_success
                            )
                        )
                        agLoginViewModel.countDownCoroutines(60, { setCountdown(it) }) { setCountdown(0) }
                    },
                    { _, message -> ToastUtils.showText(message) }
                )
            }
        }
    }

    // Logs in with the entered code once it is complete.
    private fun loginWithCode(
        isLoggingIn: Boolean,
        agreeState: MutableState<Boolean>,
        account: String,
        isEmail: Boolean,
        withoutPassword: Boolean,
        password: String,
        setLoggingIn: (Boolean) -> Unit,
        code: String
    ) {
        // Only phone accounts log in here; an e-mail account, missing consent or a login already
        // in progress makes the call do nothing.
        if (!isLoggingIn && agreeState.value && account.length > 6 && !isEmail) {
            // In password-free mode an empty password is sent instead of the trimmed input.
            val loginPassword = if (withoutPassword) "" else password.trim()
            setLoggingIn(true)
            val areaCode = agLoginViewModel.areaCode.value
            agLoginViewModel.login(account, code, areaCode, loginPassword, {
                // Both callbacks check isAdded because they can arrive after the dialog is
                // detached, when getString would fail.
                if (isAdded) {
                    ToastUtils.showText(getString(R.string.login_success))
                    handleLoginSuccessWithPasswordCheck()
                }
            }, { _, message ->
                if (isAdded) {
                    ToastUtils.showText(message)
                    // The flag is cleared only on failure; on success it stays true, which blocks
                    // a second submit.
                    setLoggingIn(false)
                }
            })
        }
    }

    private fun handleLoginSuccessWithPasswordCheck() {
        if (loginSuccessHandled || !isAdded) return
        loginSuccessHandled = true
        notifyLoginSuccess(activity, this)
    }

    companion object {
        private fun notifyLoginSuccess(activity: FragmentActivity?, dialog: AGLoginBottomSheetDialog) {
            // When the activity is gone or finishing, the password prompt is skipped and the
            // callback runs at once.
            if (activity == null || activity.isFinishing || activity.isDestroyed) {
                dialog.onLoginSuccess.invoke()
                return
            }
            AGLoginUtils.promptSetPasswordIfNeeded(activity) {
                dialog.onLoginSuccess.invoke()
            }
        }

        // Switches to the phone-only flow when forced, when registering or when WeChat is not installed.
        private fun updatePhoneOnly(force: Boolean, mode: LoginMode, context: Context, setPhoneOnly: (Boolean) -> Unit) {
            // For example, LOGIN mode with WeChat installed and force false gives false; REGISTER
            // mode always gives true.
            setPhoneOnly(force || mode == LoginMode.REGISTER || !AGLoginUtils.isWeChatInstalled(context))
        }

        // Opens WeChat, or copies the official account name when WeChat cannot be opened.
        private fun openWeChatOrCopyMpName(context: Context) {
            // The official-account name is copied only when opening WeChat fails, so the user can
            // paste it and search for it by hand.
            if (!AGLoginUtils.openWeChatApp(context)) {
                CopyTextUtils.copyTextToBoard(context, context.getString(R.string.wechat_mp_account_name))
                ToastUtils.showRes(R.string.copy_mp_name_success)
            }
        }
    }

}
