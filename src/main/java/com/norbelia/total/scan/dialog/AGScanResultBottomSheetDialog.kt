/*
 * Shows what was scanned in a sheet at the bottom of the screen: the kind of code, its text
 * (selectable), Copy, Open for web addresses, and Close. Closing it in any way calls the caller
 * back once (the scanner resumes scanning then).
 */
package com.norbelia.total.scan.dialog

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.zxing.BarcodeFormat
import com.norbelia.total.R
import com.norbelia.total.scan.model.AGScanResult
import com.norbelia.total.scan.model.AGScanType
import com.norbelia.total.utils.ToastUtils

/**
 * Shows a scan result in a sheet built in code and tells the caller once when it closes. show
 * packs the result's fields into the argument bundle and keeps the callback on the instance. The
 * lazy result rebuilds the AGScanResult from those arguments when the content is first built.
 * onCreateDialog puts that content in a plain Dialog that is pinned to the bottom at full width.
 * Copy and Open work on the result's value, and Close or a successful Open dismiss with state loss
 * allowed, which also goes through onDismiss.
 */
class AGScanResultBottomSheetDialog : DialogFragment() {

    /**
     * Set only by show; onDismiss clears it before calling it.
     */
    private var onClosed: (() -> Unit)? = null

    /**
     * A missing type falls back to TEXT, and an unknown format name becomes null instead of
     * throwing. Content is carried along, but the sheet shows and copies only value.
     */
    private val result: AGScanResult by lazy {
        val args = requireArguments()
        AGScanResult(
            type = AGScanType.valueOf(args.getString(ARG_TYPE) ?: AGScanType.TEXT.name),
            content = args.getString(ARG_CONTENT).orEmpty(),
            value = args.getString(ARG_VALUE).orEmpty(),
            format = args.getString(ARG_FORMAT)?.let { runCatching { BarcodeFormat.valueOf(it) }.getOrNull() },
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val dialog = Dialog(context)
        dialog.setContentView(buildContent(context))
        // The transparent window background lets root's white drawable with rounded corners show
        // its shape.
        dialog.window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawableResource(android.R.color.transparent)
        }
        return dialog
    }

    /**
     * Reads and clears the field before invoking it, so the callback runs at most once even if
     * onDismiss is reached again.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val callback = onClosed
        onClosed = null
        callback?.invoke()
    }

    private fun buildContent(context: Context): LinearLayout {
        // Converts dp to pixels and truncates, e.g. 20 dp at density 2.75 gives 55 px.
        fun dp(v: Int) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v.toFloat(), context.resources.displayMetrics).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(dp(20), dp(20), dp(20), dp(16))
            background = GradientDrawable().apply {
                setColor(Color.WHITE)
                val r = dp(16).toFloat()
                // The radii come in x/y pairs for top-left, top-right, bottom-right and
                // bottom-left, so only the two top corners are rounded; 16 dp is 32 px at density
                // 2.
                cornerRadii = floatArrayOf(r, r, r, r, 0f, 0f, 0f, 0f)
            }
        }
        root.addView(TextView(context).apply {
            id = R.id.ag_scan_result_title
            setText(titleOf(result.type))
            setTextColor(0xFF222222.toInt())
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        })
        val scroll = ScrollView(context).apply {
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                topMargin = dp(12)
            }
        }
        scroll.addView(TextView(context).apply {
            id = R.id.ag_scan_result_content
            text = result.value
            setTextIsSelectable(true)
            setTextColor(0xFF444444.toInt())
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            maxLines = 12
        })
        root.addView(scroll)
        val buttons = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.END
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                topMargin = dp(16)
            }
        }
        buttons.addView(button(context, R.id.ag_scan_result_copy, R.string.ag_scan_copy) { copy(context) })
        // The Open button exists only for URL results.
        if (result.type == AGScanType.URL) {
            buttons.addView(button(context, R.id.ag_scan_result_open, R.string.ag_scan_open_link) { open(context) })
        }
        // Allowing state loss lets Close work even after the activity's state was saved.
        buttons.addView(button(context, R.id.ag_scan_result_close, R.string.ag_scan_close) { dismissAllowingStateLoss() })
        root.addView(buttons)
        return root
    }

    private fun button(context: Context, viewId: Int, label: Int, onClick: () -> Unit) = Button(context).apply {
        id = viewId
        setText(label)
        isAllCaps = false
        setOnClickListener { onClick() }
    }

    private fun copy(context: Context) {
        // Without a ClipboardManager nothing is copied and no toast shows.
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        // The clip label is the localized title of the result's type; the clip text is the value.
        clipboard.setPrimaryClip(ClipData.newPlainText(context.getString(titleOf(result.type)), result.value))
        ToastUtils.show(R.string.ag_scan_copied)
    }

    private fun open(context: Context) {
        // startActivity throws when no app can handle the Uri. runCatching turns that into the
        // toast and keeps the sheet open.
        val opened = runCatching {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(result.value)).addCategory(Intent.CATEGORY_BROWSABLE))
        }.isSuccess
        if (opened) dismissAllowingStateLoss()
        else ToastUtils.show(R.string.ag_scan_cannot_open_link)
    }

    companion object {
        private const val TAG = "AGScanResultBottomSheetDialog"
        private const val ARG_TYPE = "type"
        private const val ARG_CONTENT = "content"
        private const val ARG_VALUE = "value"
        private const val ARG_FORMAT = "format"

        /**
         * Maps every AGScanType to its title string; the same string also labels the copied clip.
         */
        private fun titleOf(type: AGScanType): Int = when (type) {
            AGScanType.ACCOUNT_AUTH -> R.string.ag_scan_result_account_auth
            AGScanType.CLOUD_TICKET -> R.string.ag_scan_result_cloud_ticket
            AGScanType.URL -> R.string.ag_scan_result_url
            AGScanType.TEXT -> R.string.ag_scan_result_text
        }

        /** Shows [result]; [onClosed] runs once when the sheet is closed. */
        @JvmStatic
        fun show(fragmentManager: FragmentManager, result: AGScanResult, onClosed: () -> Unit) {
            // When the manager can no longer commit a transaction, no sheet is shown and onClosed
            // runs at once, so the caller still gets its callback.
            if (fragmentManager.isStateSaved || fragmentManager.isDestroyed) {
                onClosed()
                return
            }
            val sheet = AGScanResultBottomSheetDialog()
            sheet.arguments = Bundle().apply {
                putString(ARG_TYPE, result.type.name)
                putString(ARG_CONTENT, result.content)
                putString(ARG_VALUE, result.value)
                putString(ARG_FORMAT, result.format?.name)
            }
            sheet.onClosed = onClosed
            sheet.show(fragmentManager, TAG)
        }
    }
}
