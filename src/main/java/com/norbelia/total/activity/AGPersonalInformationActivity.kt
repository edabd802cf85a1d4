/*
 * Lets the user pick an image, copies it into the cache, crops it to a square with UCrop and
 * uploads the crop, then passes the returned key to the user view model. Control runs from
 * pickAvatar through a picker launcher to startCrop, then cropLauncher, then uploadCropAvatar and
 * finally one of the upload callbacks. pendingSourceCacheFile holds the copied source only while
 * the crop screen is open. Callbacks that can arrive after the screen closes check isFinishing and
 * isDestroyed before touching the UI.
 */
package com.norbelia.total.activity

import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import com.norbelia.total.R
import com.norbelia.total.activity.ui.screen.PersonalInformationScreen
import com.norbelia.total.image.utils.GalleryUtils
import com.norbelia.total.ui.compose.components.AGThemeCompose
import com.norbelia.total.utils.LL
import com.norbelia.total.utils.NasUtils
import com.norbelia.total.utils.ToastUtils
import com.norbelia.total.viewmodel.AGFileViewModel
import com.norbelia.total.viewmodel.AGUserViewModel
import com.yalantis.ucrop.UCrop
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AGPersonalInformationActivity : Hilt_AGPersonalInformationActivity() {

    private val TAG = "AGPersonalInformationAc"

    val viewModel: AGUserViewModel by viewModels()
    val fileViewModel: AGFileViewModel by viewModels()
    /**
     * Holds at most one copied source file, because startCrop deletes any earlier one before
     * making a new copy.
     */
    private var pendingSourceCacheFile: File? = null

    private fun onAvatarUploadSuccess(file: File, key: String) {
        // 清理上传的源文件
        try {
            // Deletes only files whose path contains the cache directory. This runs before the
            // destroyed check, so the file is removed even when the Activity is already gone.
            if (file.absolutePath.contains(cacheDir.absolutePath) && file.exists()) file.delete()
        } catch (_: Throwable) {
        }

        // 避免 Activity 已销毁时仍然更新 UI / Toast
        if (isFinishing || isDestroyed) return

        // Closes the loading dialog opened by uploadCropAvatar and updated by showUploadProgress.
        dismissLoading()

        LL.e(TAG, "new key $key")
        viewModel.changeAvatar(key)
        ToastUtils.show(R.string.modify_success)
    }

    private fun showUploadProgress(progress: Int) {
        // 避免在销毁后更新 UI
        if (isFinishing || isDestroyed) return
        // For example, a progress of 42 shows the uploading text followed by ":42%".
        showLoading(getString(R.string.uploading) + ":$progress%")
    }

    /**
     * The copied source is deleted first, whatever the crop result is.
     */
    private val cropLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { res ->
        cleanupPendingSourceCache()
        val data = res.data
        // RESULT_OK with an output URI goes on to upload. RESULT_ERROR logs the error and shows a
        // toast. Any other code, such as a user cancel, does nothing beyond the cleanup.
        if (res.resultCode == RESULT_OK && data != null) {
            val output = UCrop.getOutput(data)
            if (output != null) {
                uploadCropAvatar(output)
            } else {
                ToastUtils.show(R.string.uc_upload_fail)
            }
        } else if (res.resultCode == UCrop.RESULT_ERROR && data != null) {
            val error = UCrop.getError(data)
            LL.e(TAG, "uCrop error: ${error?.message}")
            ToastUtils.show(R.string.uc_upload_fail)
        }
    }

    private fun onAvatarUploadFailure(file: File, msg: String) {
        try {
            // Same cache-only deletion as in the success path, again done before the destroyed
            // check.
            if (file.absolutePath.contains(cacheDir.absolutePath) && file.exists()) file.delete()
        } catch (_: Throwable) {
        }

        if (isFinishing || isDestroyed) return

        dismissLoading()
        ToastUtils.show(getString(R.string.uc_upload_fail) + ":" + msg)
    }

    private fun cleanupPendingSourceCache() {
        try {
            // Delete errors are swallowed, so cleanup can never stop onDestroy or a new crop.
            pendingSourceCacheFile?.takeIf { it.exists() }?.delete()
        } catch (_: Throwable) {
        }
        // The field is cleared even if delete failed, so the same file is never tried again.
        pendingSourceCacheFile = null
    }

    private fun startCrop(uri: Uri) {
        lifecycleScope.launch {
            try {
                // Drops a copy left by an earlier pick whose crop never returned.
                cleanupPendingSourceCache()

                // Copies the picked content into a timestamped cache file on the IO dispatcher. If
                // openInputStream returns null, nothing is written and the check below rejects the
                // result.
                val tempSourceFile = withContext(Dispatchers.IO) {
                    val file = File(cacheDir, "avatar_source_${System.currentTimeMillis()}.jpg")
                    contentResolver.openInputStream(uri)?.use { input ->
                        file.outputStream().use { output ->
                            input.copyTo(output)
                        }
                    }
                    file
                }

                // The Activity may close while the copy runs. In that case the copy is removed and
                // no crop is started.
                if (isFinishing || isDestroyed) {
                    try {
                        if (tempSourceFile.exists()) tempSourceFile.delete()
                    } catch (_: Throwable) {
                    }
                    return@launch
                }

                // A missing or zero-length copy means the source could not be read.
                if (!tempSourceFile.exists() || tempSourceFile.length() == 0L) {
                    LL.e(TAG, "copy inputUri to tempSourceFile failed")
                    ToastUtils.show(R.string.uc_upload_fail)
                    return@launch
                }

                // The file is recorded only after it passes the check, so cleanup always targets
                // the file handed to UCrop.
                pendingSourceCacheFile = tempSourceFile

                val destinationUri = Uri.fromFile(
                    File(cacheDir, "avatar_crop_${System.currentTimeMillis()}.jpg")
                )

                val options = UCrop.Options().apply {
                    setCompressionQuality(90)
                    setCircleDimmedLayer(true)
                    setShowCropGrid(false)
                    setShowCropFrame(false)
                    setToolbarTitle(getString(R.string.upload_avatar))
                }

                // With a 1:1 aspect ratio and an 800x800 limit, the output is square and no larger
                // than 800 px on each side.
                val intent = UCrop.of(Uri.fromFile(tempSourceFile), destinationUri)
                    .withAspectRatio(1f, 1f)
                    .withMaxResultSize(800, 800)
                    .withOptions(options)
                    .getIntent(this@AGPersonalInformationActivity)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                cropLauncher.launch(intent)
            } catch (ex: Throwable) {
                cleanupPendingSourceCache()
                LL.e(TAG, "startCrop failed: ${ex.message}")
                ToastUtils.show(R.string.uc_upload_fail)
            }
        }
    }

    /**
     * A null URI means nothing was picked, so nothing happens.
     */
    private val photoPickerLauncher = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri ->
        if (uri != null) {
            startCrop(uri)
        }
    }

    private val getContentLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri ->
        if (uri != null) {
            startCrop(uri)
        }
    }

    private fun uploadCropAvatar(cropUri: Uri) {
        // File-scheme URIs are read straight from their path. Any other URI is resolved to a File
        // through a scan entity.
        val file = if (cropUri.scheme == ContentResolver.SCHEME_FILE) {
            cropUri.path?.let { File(it) }
        } else {
            // 将 URI 转换为 AGScanFileEntity 后再取得文件
            val scanEntity = com.norbelia.total.image.picker.AGPhotoPicker
                .uriToScanEntity(this, cropUri)
            GalleryUtils.getFileFromScanEntity(this, scanEntity)
        }

        // A missing or empty crop stops here, before the loading dialog is shown.
        if (file == null || !file.exists() || file.length() == 0L) {
            ToastUtils.show(R.string.uc_upload_fail)
            return
        }

        // The resource name is built under image/avatar_user with a jpg extension.
        val resourceName = NasUtils.getFileName("image/avatar_user", "jpg", true)
        showLoading(R.string.uploading)

        // Both callbacks receive the same file, so either outcome can delete the cached crop.
        fileViewModel.uploadLargeFile(
            context = this,
            lifecycleOwner = this,
            file = file,
            remotePath = resourceName,
            onSuccess = { key ->
                onAvatarUploadSuccess(file, key)
            },
            onFailed = { msg ->
                onAvatarUploadFailure(file, msg)
            },
            onProgress = { progress ->
                showUploadProgress(progress)
            }
        )
    }

    @Composable
    private fun setupComposeContent() {
        AGThemeCompose {
            PersonalInformationScreen(
                viewModel = viewModel,
                onPickAvatar = { pickAvatar() },
                activity = this@AGPersonalInformationActivity
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            setupComposeContent()
        }
    }

    override fun onDestroy() {
        // Removes a source copy whose crop screen never returned.
        cleanupPendingSourceCache()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Reloads user info on every resume, including after returning from the picker or the crop
        // screen.
        viewModel.getUserInfo()
    }

    /**
     * Uses the system photo picker when available and GetContent otherwise. If the first launch
     * throws, it retries with GetContent. If that also throws, it logs the error and shows a
     * toast.
     */
    fun pickAvatar() {
        try {
            if (com.norbelia.total.image.picker.AGPhotoPicker.isPhotoPickerAvailable(this)) {
                photoPickerLauncher.launch(
                    PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                )
            } else {
                getContentLauncher.launch("image/*")
            }
        } catch (ex: Throwable) {
            LL.e(TAG, "pickAvatar primary failed: ${ex.message}")
            try {
                getContentLauncher.launch("image/*")
            } catch (fallbackError: Throwable) {
                LL.e(TAG, "pickAvatar fallback failed: ${fallbackError.message}")
                ToastUtils.show(R.string.uc_upload_fail)
            }
        }
    }
}
