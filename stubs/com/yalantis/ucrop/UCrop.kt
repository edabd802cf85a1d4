/*
 * Stands in for UCrop (com.github.yalantis:ucrop, served from JitPack only, not here): the members
 * the app calls. The real library opens an interactive crop screen; this one's UCropActivity crops
 * at once, without a screen: the largest centred part of the image with the asked aspect ratio,
 * scaled down to fit the asked maximum size, written as JPEG to the destination Uri. The options
 * that only style the crop screen (circle dim layer, grid, frame, title) are kept but unused.
 */
package com.yalantis.ucrop

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

class UCrop private constructor(source: Uri, destination: Uri) {
    private val extras = Bundle().apply {
        putParcelable(EXTRA_INPUT_URI, source)
        putParcelable(EXTRA_OUTPUT_URI, destination)
    }

    /** Crops to the aspect ratio [x]:[y]. */
    fun withAspectRatio(x: Float, y: Float): UCrop = apply {
        extras.putFloat(EXTRA_ASPECT_RATIO_X, x)
        extras.putFloat(EXTRA_ASPECT_RATIO_Y, y)
    }

    /** The result is at most [width] x [height] pixels (scaled down, never up). */
    fun withMaxResultSize(width: Int, height: Int): UCrop = apply {
        extras.putInt(EXTRA_MAX_SIZE_X, width)
        extras.putInt(EXTRA_MAX_SIZE_Y, height)
    }

    fun withOptions(options: Options): UCrop = apply { extras.putAll(options.optionBundle) }

    /** The intent that starts the crop; its result carries the output Uri ([getOutput]) or the error ([getError]). */
    fun getIntent(context: Context): Intent = Intent(context, UCropActivity::class.java).putExtras(extras)

    class Options {
        internal val optionBundle = Bundle()

        /** JPEG quality, 0..100 (default 90). */
        fun setCompressionQuality(quality: Int) = optionBundle.putInt(EXTRA_COMPRESSION_QUALITY, quality)
        fun setCircleDimmedLayer(isCircle: Boolean) = optionBundle.putBoolean(EXTRA_CIRCLE_DIMMED_LAYER, isCircle)
        fun setShowCropGrid(show: Boolean) = optionBundle.putBoolean(EXTRA_SHOW_CROP_GRID, show)
        fun setShowCropFrame(show: Boolean) = optionBundle.putBoolean(EXTRA_SHOW_CROP_FRAME, show)
        fun setToolbarTitle(text: String?) = optionBundle.putString(EXTRA_UCROP_TITLE_TEXT_TOOLBAR, text)
    }

    companion object {
        /** Result code of a crop that failed ([getError] tells why). */
        const val RESULT_ERROR = 96

        private const val PREFIX = "com.yalantis.ucrop"
        const val EXTRA_INPUT_URI = "$PREFIX.InputUri"
        const val EXTRA_OUTPUT_URI = "$PREFIX.OutputUri"
        const val EXTRA_ERROR = "$PREFIX.Error"
        const val EXTRA_OUTPUT_IMAGE_WIDTH = "$PREFIX.ImageWidth"
        const val EXTRA_OUTPUT_IMAGE_HEIGHT = "$PREFIX.ImageHeight"
        const val EXTRA_ASPECT_RATIO_X = "$PREFIX.AspectRatioX"
        const val EXTRA_ASPECT_RATIO_Y = "$PREFIX.AspectRatioY"
        const val EXTRA_MAX_SIZE_X = "$PREFIX.MaxSizeX"
        const val EXTRA_MAX_SIZE_Y = "$PREFIX.MaxSizeY"
        const val EXTRA_COMPRESSION_QUALITY = "$PREFIX.CompressionQuality"
        const val EXTRA_CIRCLE_DIMMED_LAYER = "$PREFIX.CircleDimmedLayer"
        const val EXTRA_SHOW_CROP_GRID = "$PREFIX.ShowCropGrid"
        const val EXTRA_SHOW_CROP_FRAME = "$PREFIX.ShowCropFrame"
        const val EXTRA_UCROP_TITLE_TEXT_TOOLBAR = "$PREFIX.UcropToolbarTitleText"

        /** A crop of [source] written to [destination]. */
        @JvmStatic
        fun of(source: Uri, destination: Uri): UCrop = UCrop(source, destination)

        /** The cropped image's Uri from a successful result, else null. */
        @JvmStatic
        @Suppress("DEPRECATION")
        fun getOutput(intent: Intent): Uri? = intent.getParcelableExtra(EXTRA_OUTPUT_URI)

        /** Why the crop failed, from a [RESULT_ERROR] result. */
        @JvmStatic
        @Suppress("DEPRECATION")
        fun getError(intent: Intent): Throwable? = intent.getSerializableExtra(EXTRA_ERROR) as? Throwable

        internal fun resultOk(activity: Activity, output: Uri, width: Int, height: Int) {
            activity.setResult(Activity.RESULT_OK, Intent()
                .putExtra(EXTRA_OUTPUT_URI, output)
                .putExtra(EXTRA_OUTPUT_IMAGE_WIDTH, width)
                .putExtra(EXTRA_OUTPUT_IMAGE_HEIGHT, height))
        }

        internal fun resultError(activity: Activity, error: Throwable) {
            activity.setResult(RESULT_ERROR, Intent().putExtra(EXTRA_ERROR, error))
        }
    }
}
