/*
 * Drives a barcode scanning screen where camera frames and a picked album image both feed
 * handleRecognizedResult: the camera path comes through barcodeCallback, and the album path
 * decodes the image with AGQRCodeDecoder first. Once a result is accepted, the isHandlingResult
 * flag and a paused scanner block further results. Scanning restarts only through resumeScanning,
 * or the activity ends through returnSuccessResult. onCreate must assign the lateinit views before
 * the scanner and listeners are set up, and every lifecycle callback is forwarded to the
 * CaptureManager. The torch UI is kept in step by the toggle, by onPause and by the view's
 * TorchListener callbacks. A light sensor pulses the torch button once when the scene is dark.
 */
package com.norbelia.total.activity

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

import com.norbelia.total.R
import com.norbelia.total.bean.UnLockFunctionMode
import com.norbelia.total.image.picker.AGMediaType
import com.norbelia.total.image.picker.AGPhotoPicker
import com.norbelia.total.image.picker.registerForSinglePhotoPicker
import com.norbelia.total.scan.dialog.AGScanResultBottomSheetDialog
import com.norbelia.total.scan.model.AGScanType
import com.norbelia.total.scan.parser.AGScanParser
import com.norbelia.total.utils.AGQRCodeDecoder
import com.norbelia.total.utils.AGScanUtils
import com.norbelia.total.utils.ToastUtils
import com.norbelia.total.utils.AGV2UserUtils
import com.norbelia.total.utils.AGVipUtils
import com.norbelia.total.view.AGScanBoxView
import com.google.zxing.BarcodeFormat
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.CaptureManager
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.dialogs.WaitDialog

import unnamed.WindowUtils

/**
 * 二维码扫描页面。
 *
 * 支持相机扫码、相册解码、手电筒控制和 VIP 扫码鉴权功能。
 */
class AGScanActivity : FragmentActivity(), DecoratedBarcodeView.TorchListener, SensorEventListener {

    /**
     * Scanner view; it also reports torch changes to this activity and gets the first chance at
     * key events in onKeyDown.
     */
    private lateinit var barcodeScannerView: DecoratedBarcodeView
    private lateinit var scanBoxView: AGScanBoxView
    private lateinit var vStatusBarPlaceholder: View
    private lateinit var vScanFrameAnchor: View
    private lateinit var ivScanBack: ImageView
    private lateinit var llScanAlbum: LinearLayout
    private lateinit var llTorchToggle: LinearLayout
    private lateinit var ivTorchIcon: ImageView
    private lateinit var tvTorchText: TextView
    private lateinit var llMyQrCode: LinearLayout
    /**
     * Created in initDecoratedBarcode; onResume, onPause, onDestroy, state saving and permission
     * results all forward to it.
     */
    private lateinit var capture: CaptureManager

    /**
     * True from the moment a result is accepted until resumeScanning runs; it makes
     * barcodeCallback drop frames and stops onResume from restarting decoding.
     */
    private var isHandlingResult = false
    /**
     * Together with lastScannedTimestamp this drops repeats of the same text within 2000 ms, e.g.
     * a read at 1000 ms and again at 2500 ms is dropped, while one at 3100 ms passes.
     */
    private var lastScannedContent = ""
    private var lastScannedTimestamp = 0L
    /**
     * Local mirror of the torch state, written by toggleTorch and updateTorchUi.
     */
    private var isTorchOn = false

    private var sensorManager: SensorManager? = null
    private var lightSensor: Sensor? = null
    /**
     * Set by the first dark reading and never cleared, so the torch hint plays at most once per
     * activity instance.
     */
    private var hasPromptedLowLight = false

    /**
     * A null uri, such as from a cancelled pick, is ignored.
     */
    private val photoPickerLauncher = registerForSinglePhotoPicker(this) { uri ->
        uri?.let { handleSelectedImageUri(it) }
    }

    /**
     * Used when the system photo picker is unavailable or fails to launch; it is launched with a
     * MIME type rather than a request object.
     */
    private val fallbackAlbumPickerLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            uri?.let { handleSelectedImageUri(it) }
        }

    /**
     * Reads the platform status bar dimension by name and falls back to 34 dp when it is missing
     * or zero, e.g. 34 × density 3.0 = 102 px.
     */
    private fun getStatusBarHeight(context: Context): Int {
        val resourceId =
            context.resources.getIdentifier("status_bar_height", "dimen", "android")
        val systemHeight = if (resourceId > 0) {
            context.resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }
        return if (systemHeight > 0) {
            systemHeight
        } else {
            (34 * context.resources.displayMetrics.density).toInt()
        }
    }

    /**
     * Receives every decoded frame from continuous decoding and forwards only new, non-empty text.
     */
    private val barcodeCallback = object : BarcodeCallback {
        override fun barcodeResult(result: BarcodeResult?) {
            if (result == null || result.text.isNullOrEmpty() || isHandlingResult) return

            // Trimming makes texts that differ only in surrounding whitespace count as duplicates.
            val content = result.text.trim()
            val now = System.currentTimeMillis()
            val isDuplicate = content == lastScannedContent &&
                    now - lastScannedTimestamp < 2000L
            if (isDuplicate) return

            lastScannedContent = content
            lastScannedTimestamp = now

            // Vibrates before dispatch; handleRecognizedResult then sets the handling flag.
            vibrateFeedback()
            handleRecognizedResult(content, result.barcodeFormat)
        }

        override fun possibleResultPoints(resultPoints: MutableList<ResultPoint>?) {
            // ignore
        }
    }

    private fun handleRecognizedResult(content: String, barcodeFormat: BarcodeFormat) {
        val parsed = AGScanParser.parse(content, barcodeFormat)
        // Only ACCOUNT_AUTH and CLOUD_TICKET results skip the VIP check; every other parsed type
        // goes through AGVipUtils.
        val needVip = parsed.type != AGScanType.ACCOUNT_AUTH &&
                parsed.type != AGScanType.CLOUD_TICKET

        if (!needVip) {
            // The flag is set and the camera paused before the asynchronous handling starts, so
            // frames decoded meanwhile are dropped.
            isHandlingResult = true
            barcodeScannerView.pause()
            scanBoxView.stopScanAnimation()

            // The first callback ends the activity with the result and the second restarts
            // scanning.
            AGScanUtils.handleScanResult(
                this,
                content,
                barcodeFormat,
                {
                    returnSuccessResult(content, barcodeFormat)
                },
                {
                    resumeScanning()
                }
            )
            return
        }

        isHandlingResult = true
        barcodeScannerView.pause()
        scanBoxView.stopScanAnimation()

        // The first callback restarts scanning directly. The second shows the parsed result in a
        // bottom sheet whose callback restarts scanning.
        AGVipUtils.vipFunction(
            this,
            100,
            getString(R.string.ag_scan_vip_feature_subject),
            UnLockFunctionMode.All,
            {
                resumeScanning()
            },
            {
                AGScanResultBottomSheetDialog.show(supportFragmentManager, parsed) {
                    resumeScanning()
                }
            }
        )
    }

    /**
     * 处理从相册选中的图片：解码二维码后按相机扫码的结果流程处理
     *
     * 解码结果仍然进入 AGScanParser 做业务分发。
     */
    private fun handleSelectedImageUri(uri: Uri) {
        // The wait dialog is dismissed before the result is checked, so it closes on both success
        // and failure.
        WaitDialog.show(getString(R.string.ag_scan_decoding_image))

        // Decoding runs in lifecycleScope, so it is cancelled if the activity is destroyed.
        lifecycleScope.launch {
            val result = AGQRCodeDecoder.decodeFromUri(this@AGScanActivity, uri)

            WaitDialog.dismiss()

            // Any decode failure ends in the same toast, and the scanning state is left unchanged.
            if (result.isFailure) {
                ToastUtils.show(R.string.ag_scan_no_qrcode_found)
                return@launch
            }

            val decodedText = result.getOrThrow()
            vibrateFeedback()
            // The image is always tagged QR_CODE because the decoder returns only text.
            handleRecognizedResult(decodedText, BarcodeFormat.QR_CODE)
        }
    }

    private fun initDecoratedBarcode(savedInstanceState: Bundle?) {
        // Hides the library's own viewfinder and status text.
        barcodeScannerView.viewFinder?.visibility = View.GONE
        barcodeScannerView.statusView?.visibility = View.GONE
        barcodeScannerView.setTorchListener(this)

        capture = CaptureManager(this, barcodeScannerView)
        // Turns off the library's missing-permission dialog, because onRequestPermissionsResult
        // handles denial itself.
        capture.setShowMissingCameraPermissionDialog(false)
        capture.initializeFromIntent(intent, savedInstanceState)

        // Continuous mode keeps delivering results until the view is paused.
        barcodeScannerView.decodeContinuous(barcodeCallback)
    }

    private fun initLightSensor() {
        try {
            // If this throws, both fields stay null, so onResume registers no listener and the
            // hint never plays.
            sensorManager = getSystemService(Context.SENSOR_SERVICE) as? SensorManager
            lightSensor = sensorManager?.getDefaultSensor(Sensor.TYPE_LIGHT)
        } catch (_: Exception) {
            // ignore
        }
    }

    private fun initListeners() {
        ivScanBack.setOnClickListener {
            finish()
        }

        // Tries the photo picker first. If the availability check or the launch throws, it retries
        // with the fallback picker, and if that also throws it shows a toast.
        llScanAlbum.setOnClickListener {
            runCatching {
                if (AGPhotoPicker.isPhotoPickerAvailable(this)) {
                    photoPickerLauncher.launch(
                        AGPhotoPicker.createRequest(AGMediaType.ImageOnly)
                    )
                } else {
                    fallbackAlbumPickerLauncher.launch("image/*")
                }
            }.onFailure {
                runCatching {
                    fallbackAlbumPickerLauncher.launch("image/*")
                }.onFailure {
                    ToastUtils.show(R.string.ag_scan_no_qrcode_found)
                }
            }
        }

        // The container and the icon share one listener, so a tap on either toggles the torch.
        val torchToggle = View.OnClickListener {
            toggleTorch()
        }
        llTorchToggle.setOnClickListener(torchToggle)
        ivTorchIcon.setOnClickListener(torchToggle)

        // Chooses which code to show based on the login state.
        llMyQrCode.setOnClickListener {
            if (AGV2UserUtils.isLogin()) {
                AGScanUtils.showAccountQRCode(this)
            } else {
                AGScanUtils.showLoginQRCode(this)
            }
        }
    }

    private fun initViews() {
        barcodeScannerView = findViewById(R.id.barcode_scanner)!!
        scanBoxView = findViewById(R.id.scan_box_view)!!
        vStatusBarPlaceholder = findViewById(R.id.v_status_bar_placeholder)!!
        vScanFrameAnchor = findViewById(R.id.v_scan_frame_anchor)!!
        ivScanBack = findViewById(R.id.iv_scan_back)!!
        llScanAlbum = findViewById(R.id.ll_scan_album)!!
        llTorchToggle = findViewById(R.id.ll_torch_toggle)!!
        ivTorchIcon = findViewById(R.id.iv_torch_icon)!!
        tvTorchText = findViewById(R.id.tv_torch_text)!!
        llMyQrCode = findViewById(R.id.ll_my_qr_code)!!

        val statusBarHeight = getStatusBarHeight(this)
        // Gives the placeholder the status bar height.
        vStatusBarPlaceholder.layoutParams = vStatusBarPlaceholder.layoutParams.apply {
            height = statusBarHeight
        }

        scanBoxView.bindAnchor(vScanFrameAnchor)
    }

    /**
     * Reverses the pause done in handleRecognizedResult. The flag is cleared first so that frames
     * from the resumed camera are accepted.
     */
    private fun resumeScanning() {
        try {
            isHandlingResult = false
            barcodeScannerView.resume()
            scanBoxView.startScanAnimation()
            barcodeScannerView.decodeContinuous(barcodeCallback)
        } catch (_: Exception) {
            // ignore
        }
    }

    /**
     * 登录/二维码等流程完成后，把结果回传给调用方。
     */
    private fun returnSuccessResult(content: String, barcodeFormat: BarcodeFormat? = null) {
        // The format defaults to QR_CODE when none is given, and ag_auth_completed is always true.
        val resultIntent = Intent().apply {
            putExtra("SCAN_RESULT", content)
            putExtra(
                "SCAN_RESULT_FORMAT",
                (barcodeFormat ?: BarcodeFormat.QR_CODE).name
            )
            putExtra("ag_auth_completed", true)
        }
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    /**
     * 相机权限被拒绝的弹窗。
     *
     * 提示用户去系统设置打开权限，也可走相册解码的降级路径。
     */
    private fun showCameraPermissionDeniedDialog() {
        // Stops a dialog from being shown on an activity that is finishing or destroyed.
        if (isFinishing || isDestroyed) return

        MessageDialog.build()
            .setTitle(getString(R.string.ag_scan_camera_permission_title))
            .setMessage(getString(R.string.ag_scan_camera_permission_denied_msg))
            .setOkButton(getString(R.string.ag_scan_go_settings)) { _, _ ->
                runCatching {
                    // The settings launch is wrapped in runCatching, so a missing settings screen
                    // does not crash the activity.
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        data = Uri.fromParts("package", packageName, null)
                    }
                    startActivity(intent)
                }
                false
            }
            .setCancelButton(getString(R.string.ag_scan_use_album)) { _, _ ->
                llScanAlbum.performClick()
                false
            }
            .show()
    }

    private fun toggleTorch() {
        // The flag flips before the hardware call, and the UI is updated even if that call throws.
        val next = !isTorchOn
        isTorchOn = next
        try {
            if (next) barcodeScannerView.setTorchOn() else barcodeScannerView.setTorchOff()
        } catch (_: Exception) {
            // ignore
        }
        // The view's TorchListener callbacks may apply the same state again through updateTorchUi.
        updateTorchUi(next)
    }

    private fun updateTorchUi(torchOn: Boolean) {
        // Writing the flag here too keeps toggleTorch flipping from the right state after listener
        // callbacks or onPause change the torch.
        isTorchOn = torchOn
        ivTorchIcon.setImageResource(
            if (torchOn) R.drawable.ag_ic_scan_torch_on else R.drawable.ag_ic_scan_torch_off
        )
        ivTorchIcon.setBackgroundResource(
            if (torchOn) R.drawable.ag_bg_scan_torch_circle_on else R.drawable.ag_bg_scan_torch_circle
        )
        tvTorchText.setText(
            if (torchOn) R.string.ag_scan_torch_turn_off else R.string.ag_scan_torch_turn_on
        )
        tvTorchText.setTextColor(if (torchOn) Color.WHITE else 0xB3FFFFFF.toInt())
    }

    private fun vibrateFeedback() {
        try {
            val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
            if (vibrator?.hasVibrator() == true) {
                // API 26 and above use a 50 ms one-shot VibrationEffect, and older versions use
                // the deprecated duration call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE))
                } else {
                    @Suppress("DEPRECATION")
                    vibrator.vibrate(50L)
                }
            }
        } catch (_: Exception) {
            // ignore
        }
    }

    // --- Activity lifecycle ---

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowUtils.setLightStatusBar(window, false)

        setContentView(R.layout.activity_ag_scan)

        // Views must be bound first, because the scanner setup and the listeners use the lateinit
        // fields.
        initViews()
        initDecoratedBarcode(savedInstanceState)
        initListeners()
        initLightSensor()
    }

    override fun onResume() {
        super.onResume()
        capture.onResume()
        // While a result is being handled, returning to the screen does not restart decoding; only
        // resumeScanning does that.
        if (!isHandlingResult) {
            scanBoxView.startScanAnimation()
            barcodeScannerView.decodeContinuous(barcodeCallback)
        }
        // Registers only when a light sensor exists; onPause unregisters it.
        lightSensor?.let {
            sensorManager?.registerListener(this, it, SensorManager.SENSOR_DELAY_NORMAL)
        }
    }

    override fun onPause() {
        // Turns the torch off when leaving the screen and updates the UI to match.
        if (isTorchOn) {
            barcodeScannerView.setTorchOff()
            updateTorchUi(false)
        }
        capture.onPause()
        scanBoxView.stopScanAnimation()
        sensorManager?.unregisterListener(this)
        super.onPause()
    }

    override fun onDestroy() {
        capture.onDestroy()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Called after super, so the capture state is stored in the same bundle.
        capture.onSaveInstanceState(outState)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == CaptureManager.getCameraPermissionReqCode()) {
            // An empty grantResults array, as from a cancelled request, counts as a denial.
            if (grantResults.isNotEmpty() &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED
            ) {
                capture.onRequestPermissionsResult(requestCode, permissions, grantResults)
            } else {
                // If the app does not declare the camera permission, this simulates a tap on the
                // album button instead of showing the settings dialog.
                if (!AGScanUtils.isCameraPermissionDeclared(this)) {
                    llScanAlbum.performClick()
                } else {
                    showCameraPermissionDeniedDialog()
                }
            }
            return
        }
        // Other request codes go to both the capture manager and super.
        capture.onRequestPermissionsResult(requestCode, permissions, grantResults)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return barcodeScannerView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event)
    }

    override fun onTorchOn() {
        updateTorchUi(true)
    }

    override fun onTorchOff() {
        updateTorchUi(false)
    }

    override fun onSensorChanged(event: SensorEvent?) {
        val e = event ?: return
        if (e.sensor.type != Sensor.TYPE_LIGHT) return

        // For TYPE_LIGHT, values[0] is the illuminance in lux.
        val lux = e.values[0]
        // A reading of 3.2 with the torch off plays the hint the first time, while a reading of 12
        // does nothing.
        if (lux < 5f && !isTorchOn && !hasPromptedLowLight) {
            hasPromptedLowLight = true
            // Scales to 1.15 over 280 ms and back to 1 over another 280 ms, 560 ms in total.
            llTorchToggle.animate()
                .scaleX(1.15f)
                .scaleY(1.15f)
                .setDuration(280L)
                .withEndAction {
                    llTorchToggle.animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .setDuration(280L)
                        .start()
                }
                .start()
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        // ignore
    }

}
