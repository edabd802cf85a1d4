/*
 * The scanner's overlay: darkens everything outside the scan frame, draws the frame's corners and
 * sweeps a scan line down inside it while scanning. The frame follows an anchor view of the
 * layout (bindAnchor), so the layout decides where and how large it is.
 */
package com.norbelia.total.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

class AGScanBoxView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x99000000.toInt() }
    private val cornerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = CORNER_COLOR
        style = Paint.Style.STROKE
        strokeWidth = 4 * density
        strokeCap = Paint.Cap.SQUARE
    }
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val maskPath = Path()

    /** The scan frame in this view's coordinates; empty until the anchor is laid out. */
    private val frame = RectF()
    private var anchor: View? = null
    private var animator: ValueAnimator? = null

    /** Where the scan line is, 0 (top of the frame) to 1 (bottom). */
    private var sweep = 0f

    private val anchorLayoutListener = OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> updateFrame() }

    /** The frame now follows [view]: its position and size on screen, whenever it is laid out. */
    fun bindAnchor(view: View) {
        anchor?.removeOnLayoutChangeListener(anchorLayoutListener)
        anchor = view
        view.addOnLayoutChangeListener(anchorLayoutListener)
        updateFrame()
    }

    /** Starts sweeping the scan line (again from the top); does nothing while it already runs. */
    fun startScanAnimation() {
        if (animator?.isStarted == true) return
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = SWEEP_MS
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            interpolator = LinearInterpolator()
            addUpdateListener {
                sweep = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    /** Stops the scan line and hides it. */
    fun stopScanAnimation() {
        animator?.cancel()
        animator = null
        invalidate()
    }

    /** Whether the scan line is sweeping. */
    val isScanAnimationRunning: Boolean get() = animator?.isStarted == true

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        updateFrame()
    }

    override fun onDetachedFromWindow() {
        stopScanAnimation()
        super.onDetachedFromWindow()
    }

    private fun updateFrame() {
        val target = anchor ?: return
        if (target.width == 0 || target.height == 0) return
        val mine = IntArray(2).also { getLocationInWindow(it) }
        val theirs = IntArray(2).also { target.getLocationInWindow(it) }
        val left = (theirs[0] - mine[0]).toFloat()
        val top = (theirs[1] - mine[1]).toFloat()
        val next = RectF(left, top, left + target.width, top + target.height)
        if (next != frame) {
            frame.set(next)
            linePaint.shader = LinearGradient(
                frame.left, 0f, frame.right, 0f,
                intArrayOf(Color.TRANSPARENT, LINE_COLOR, Color.TRANSPARENT), null, Shader.TileMode.CLAMP,
            )
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (frame.isEmpty) return
        // Darken outside the frame.
        maskPath.reset()
        maskPath.fillType = Path.FillType.EVEN_ODD
        maskPath.addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
        maskPath.addRect(frame, Path.Direction.CW)
        canvas.drawPath(maskPath, maskPaint)
        // Corners.
        val len = minOf(CORNER_DP * density, frame.width() / 3, frame.height() / 3)
        with(frame) {
            canvas.drawLine(left, top, left + len, top, cornerPaint)
            canvas.drawLine(left, top, left, top + len, cornerPaint)
            canvas.drawLine(right, top, right - len, top, cornerPaint)
            canvas.drawLine(right, top, right, top + len, cornerPaint)
            canvas.drawLine(left, bottom, left + len, bottom, cornerPaint)
            canvas.drawLine(left, bottom, left, bottom - len, cornerPaint)
            canvas.drawLine(right, bottom, right - len, bottom, cornerPaint)
            canvas.drawLine(right, bottom, right, bottom - len, cornerPaint)
        }
        // Scan line.
        if (animator != null) {
            val y = frame.top + frame.height() * sweep
            val half = 1.5f * density
            canvas.drawRect(frame.left + len / 2, y - half, frame.right - len / 2, y + half, linePaint)
        }
    }

    private companion object {
        const val SWEEP_MS = 2000L
        const val CORNER_DP = 22f
        const val CORNER_COLOR = 0xFF1E88E5.toInt()
        const val LINE_COLOR = 0xFF42A5F5.toInt()
    }
}
