/*
 * The scanner's entry points and the handling of the app's own codes: opening the scanner,
 * showing the signed-in account's QR code or the QR login, confirming a scanned sign-in
 * authorisation or cloud ticket with the back end, and saving a QR code for WeChat.
 */
package com.norbelia.total.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.norbelia.total.R
import com.norbelia.total.activity.AGScanActivity
import com.norbelia.total.bottomsheet.AGLoginBottomSheetDialog
import com.norbelia.total.bottomsheet.LoginMode
import com.norbelia.total.net.api.BaseApi
import com.norbelia.total.scan.model.AGScanType
import com.norbelia.total.scan.parser.AGScanParser
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object AGScanUtils {
    private const val TAG = "AGScanUtils"
    private const val LOGIN_QR_TAG = "AGLoginQRCode"

    /** The text the signed-in account's QR code holds. */
    private const val ACCOUNT_CODE_PREFIX = "norbelia://user?account="

    /** Opens the scanner (AGScanActivity); it asks for the camera itself. */
    @JvmStatic
    fun startScan(activity: FragmentActivity) {
        activity.startActivity(Intent(activity, AGScanActivity::class.java))
    }

    /** Whether this app declares the camera permission (without it the scanner can only read album images). */
    @JvmStatic
    fun isCameraPermissionDeclared(context: Context): Boolean = runCatching {
        val info = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.packageManager.getPackageInfo(context.packageName, PackageManager.PackageInfoFlags.of(PackageManager.GET_PERMISSIONS.toLong()))
        } else {
            @Suppress("DEPRECATION")
            context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
        }
        info.requestedPermissions?.contains(Manifest.permission.CAMERA) == true
    }.getOrDefault(false)

    /**
     * Shows the signed-in account's QR code (its nickname and account under it) with a Save
     * button; signed out, shows the QR login instead.
     */
    @JvmStatic
    fun showAccountQRCode(activity: FragmentActivity) {
        val user = AGV2UserUtils.getLoginParams()
        if (user == null) {
            showLoginQRCode(activity)
            return
        }
        val account = user.phone.ifBlank { user.email }
        val bitmap = runCatching {
            val size = (240 * activity.resources.displayMetrics.density).toInt()
            BarcodeEncoder().encodeBitmap(ACCOUNT_CODE_PREFIX + java.net.URLEncoder.encode(account, "UTF-8"), BarcodeFormat.QR_CODE, size, size)
        }.onFailure { LL.e(TAG, "account QR failed: ${it.message}") }.getOrNull()
        if (bitmap == null) {
            ToastUtils.show(R.string.ag_scan_qrcode_failed)
            return
        }
        val pad = (16 * activity.resources.displayMetrics.density).toInt()
        val content = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(pad, pad, pad, 0)
            addView(ImageView(activity).apply {
                id = R.id.ag_account_qrcode_image
                setImageBitmap(bitmap)
                contentDescription = activity.getString(R.string.ag_scan_my_qrcode)
            })
            addView(TextView(activity).apply {
                id = R.id.ag_account_qrcode_name
                gravity = Gravity.CENTER
                text = listOf(user.nickname, account).filter { it.isNotBlank() }.joinToString("\n")
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            })
        }
        AlertDialog.Builder(activity)
            .setTitle(R.string.ag_scan_my_qrcode)
            .setView(content)
            .setPositiveButton(R.string.ag_scan_save_qrcode) { _, _ -> BitmapUtil.saveImageToGallery(activity, bitmap) }
            .setNegativeButton(R.string.ag_scan_close, null)
            .show()
    }

    /**
     * Opens the login sheet on its QR login, with the agreement ticked when the caller holds it
     * already ([agreed]); [onLoginSuccess] runs once someone signs in there.
     */
    @JvmStatic
    @JvmOverloads
    fun showLoginQRCode(activity: FragmentActivity, agreed: Boolean = false, onLoginSuccess: (() -> Unit)? = null) {
        val fm = activity.supportFragmentManager
        if (fm.isStateSaved || fm.isDestroyed) return
        AGLoginBottomSheetDialog(
            { onLoginSuccess?.invoke() },
            LoginMode.QR_CODE,
            false,
            false,
            agreed,
        ).show(fm, LOGIN_QR_TAG)
    }

    /**
     * Handles a scanned sign-in authorisation or cloud ticket: asks the signed-in user to
     * confirm, confirms it with the back end and runs [onSuccess]; a refusal, a cancel, a failure
     * or no signed-in user runs [onContinue] (the scanner scans on). Other kinds of code have
     * nothing to confirm and go to [onContinue].
     */
    @JvmStatic
    fun handleScanResult(
        activity: FragmentActivity,
        content: String,
        barcodeFormat: BarcodeFormat?,
        onSuccess: () -> Unit,
        onContinue: () -> Unit,
    ) {
        val parsed = AGScanParser.parse(content, barcodeFormat)
        val (type, title, message) = when (parsed.type) {
            AGScanType.ACCOUNT_AUTH -> Triple("account_auth", R.string.ag_scan_auth_confirm_title, R.string.ag_scan_auth_confirm_msg)
            AGScanType.CLOUD_TICKET -> Triple("cloud_ticket", R.string.ag_scan_ticket_confirm_title, R.string.ag_scan_ticket_confirm_msg)
            else -> {
                onContinue()
                return
            }
        }
        if (!AGV2UserUtils.isLogin()) {
            ToastUtils.show(R.string.ag_scan_login_first)
            onContinue()
            return
        }
        var answered = false
        fun once(block: () -> Unit) {
            if (!answered) {
                answered = true
                block()
            }
        }
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.ag_scan_confirm) { _, _ ->
                once { confirm(activity, type, parsed.value, onSuccess, onContinue) }
            }
            .setNegativeButton(R.string.cancel) { _, _ -> once(onContinue) }
            .setOnCancelListener { once(onContinue) }
            .show()
    }

    private fun confirm(
        activity: FragmentActivity,
        type: String,
        code: String,
        onSuccess: () -> Unit,
        onContinue: () -> Unit,
    ) {
        activity.lifecycleScope.launch {
            val error: String? = try {
                val response = withContext(Dispatchers.IO) { BaseApi.v2UserAPi.confirmScan(type, code) }
                if (response.isSuccess()) null else response.message.ifBlank { activity.getString(R.string.ag_scan_confirm_failed) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                LL.e(TAG, "confirmScan failed: ${e.message}")
                activity.getString(R.string.ag_scan_confirm_failed)
            }
            if (error == null) {
                ToastUtils.show(R.string.ag_scan_confirm_success)
                onSuccess()
            } else {
                ToastUtils.show(error)
                onContinue()
            }
        }
    }

    /**
     * Saves [bitmap] (a QR code to scan in WeChat) to the gallery and opens WeChat, so it can be
     * scanned from the album there; without WeChat the user is told so.
     */
    @JvmStatic
    fun saveQRCodeAndOpenWeChat(activity: Activity, bitmap: Bitmap) {
        if (BitmapUtil.saveImageToGallery(activity, bitmap) == null) return
        if (!AGLoginUtils.openWeChatApp(activity)) ToastUtils.show(R.string.ag_scan_wechat_not_installed)
    }
}
