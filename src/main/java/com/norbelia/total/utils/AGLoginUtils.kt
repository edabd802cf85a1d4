/*
 * Login helpers the screens share: which sign-in routes this build offers, opening the login
 * sheet, WeChat (its SDK is a stand-in here that reports WeChat as not installed, so the routes
 * fall back to the WeChat QR login or to copying the official account's name), storing a
 * sign-in, and the prompt to set a password after a sign-in by code.
 */
package com.norbelia.total.utils

import android.content.Context
import android.text.InputType
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.norbelia.total.R
import com.norbelia.total.bean.AGV2UserInfo
import com.norbelia.total.bottomsheet.AGLoginBottomSheetDialog
import com.norbelia.total.bottomsheet.AGLoginEmailBottomSheetDialog
import com.norbelia.total.bottomsheet.LoginMode
import com.norbelia.total.net.api.BaseApi
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object AGLoginUtils {

    /** The app ids this build signs in with (the QQ and WeChat SDKs are stand-ins here). */
    private const val QQ_APP_ID = "0"
    private const val WECHAT_APP_ID = "wx0000000000000000"

    /** WeChat sign-in is offered (it turns to the WeChat QR login while WeChat is not installed). */
    @JvmStatic
    fun isSupportWechatLogin(): Boolean = true

    /** The WeChat QR (scan) login is offered. */
    @JvmStatic
    fun isSupportWechatScanLogin(): Boolean = true

    /** QQ sign-in is offered (its stand-in SDK answers "not installed"). */
    @JvmStatic
    fun isSupportQQLogin(): Boolean = true

    @JvmStatic
    fun getQQAppId(): String = QQ_APP_ID

    /** Whether WeChat is on this device. */
    @JvmStatic
    fun isWeChatInstalled(context: Context?): Boolean =
        context != null && WXAPIFactory.createWXAPI(context, WECHAT_APP_ID).isWXAppInstalled

    /** Opens WeChat; false when it cannot (not installed). */
    @JvmStatic
    fun openWeChatApp(context: Context?): Boolean {
        if (context == null || !isWeChatInstalled(context)) return false
        val intent = context.packageManager.getLaunchIntentForPackage("com.tencent.mm") ?: return false
        return runCatching { context.startActivity(intent) }.isSuccess
    }

    /** Stores a user the back end signed in (null: nothing to store). */
    @JvmStatic
    fun onSignedIn(info: AGV2UserInfo?) {
        if (info != null) AGV2UserUtils.loginParams = info
    }

    /** Phone numbers are the main account kind for Chinese users, e-mail addresses for the others. */
    @JvmStatic
    fun prefersPhoneLogin(): Boolean = Locale.getDefault().language == Locale.CHINESE.language

    /**
     * Opens the login sheet in [activity]: the phone sheet (password, code, register, reset, QR)
     * for Chinese users, the e-mail sheet for the others. [onLoginSuccess] runs once someone
     * signs in; [isBindWechatOnly] asks the phone sheet for the WeChat binding form.
     */
    @JvmStatic
    @JvmOverloads
    fun login(activity: FragmentActivity, onLoginSuccess: () -> Unit = {}, isBindWechatOnly: Boolean = false) {
        if (activity.isFinishing || activity.isDestroyed) return
        val sheet = if (prefersPhoneLogin() || isBindWechatOnly) {
            AGLoginBottomSheetDialog(onLoginSuccess, LoginMode.PASSWORD, false, isBindWechatOnly, false)
        } else {
            AGLoginEmailBottomSheetDialog(onLoginSuccess)
        }
        sheet.show(activity.supportFragmentManager, "login")
    }

    /**
     * WeChat login: WeChat's own login when it is installed; otherwise (always, here) the phone
     * sheet's WeChat QR login, the user having agreed already.
     */
    @JvmStatic
    fun loginWechat(activity: FragmentActivity, onLoginSuccess: () -> Unit) {
        if (isWeChatInstalled(activity)) {
            loginWechatNative(activity, onLoginSuccess)
            return
        }
        ToastUtils.showRes(R.string.wechat_not_installed_login_qr)
        AGLoginBottomSheetDialog(onLoginSuccess, LoginMode.QR_CODE, false, false, true)
            .show(activity.supportFragmentManager, "login")
    }

    /**
     * WeChat's own (app to app) login. It needs WeChat and its SDK, neither of which is here, so
     * it says WeChat is not installed.
     */
    @JvmStatic
    fun loginWechatNative(context: Context, onLoginSuccess: () -> Unit) {
        ToastUtils.showRes(R.string.wechat_not_installed_login_qr)
    }

    /**
     * After a sign-in: when the signed-in user has no password yet (signed in by code), asks for
     * one; saved or skipped, [onContinue] runs. Without an owner, signed out, or when the back
     * end cannot tell, it just continues.
     */
    @JvmStatic
    fun promptSetPasswordIfNeeded(owner: FragmentActivity?, onContinue: () -> Unit) {
        if (owner == null || owner.isFinishing || owner.isDestroyed || !AGV2UserUtils.isLogin()) {
            onContinue()
            return
        }
        owner.lifecycleScope.launch {
            val status = runCatching { withContext(Dispatchers.IO) { BaseApi.v2UserAPi.getPasswordStatus() } }.getOrNull()
            val hasPassword = status?.takeIf { it.isSuccess() }?.data?.has_password ?: true
            if (hasPassword || owner.isFinishing || owner.isDestroyed) onContinue() else askForPassword(owner, onContinue)
        }
    }

    private fun askForPassword(owner: FragmentActivity, onContinue: () -> Unit) {
        val input = EditText(owner).apply {
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            hint = owner.getString(R.string.please_set_password)
        }
        val dialog = AlertDialog.Builder(owner)
            .setTitle(R.string.set_login_password_title)
            .setView(input)
            .setPositiveButton(R.string.save, null)
            .setNegativeButton(R.string.skip) { _, _ -> onContinue() }
            .setCancelable(false)
            .create()
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                val password = input.text.toString()
                if (password.length < 6) {
                    ToastUtils.showRes(R.string.password_too_short)
                    return@setOnClickListener
                }
                owner.lifecycleScope.launch {
                    val answer = runCatching { withContext(Dispatchers.IO) { BaseApi.v2UserAPi.setPassword(password) } }.getOrNull()
                    if (answer?.isSuccess() == true) {
                        ToastUtils.showRes(R.string.modify_success)
                        dialog.dismiss()
                        onContinue()
                    } else {
                        ToastUtils.showText(answer?.message?.ifBlank { null } ?: owner.getString(R.string.network_error_tip))
                    }
                }
            }
        }
        dialog.show()
    }
}
