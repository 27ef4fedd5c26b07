package com.torlanix.scan

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** The scanner's viewfinder over the camera preview: the dimmed picture with a clear square, framed, in its middle. */
class ScannerOverlayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val dim = Paint().apply { color = Color.argb(128, 0, 0, 0) }
    private val frame = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 4 * resources.displayMetrics.density
    }

    override fun onDraw(canvas: Canvas) {
        val side = minOf(width, height) * 0.7f
        val left = (width - side) / 2
        val top = (height - side) / 2
        canvas.drawRect(0f, 0f, width.toFloat(), top, dim)
        canvas.drawRect(0f, top + side, width.toFloat(), height.toFloat(), dim)
        canvas.drawRect(0f, top, left, top + side, dim)
        canvas.drawRect(left + side, top, width.toFloat(), top + side, dim)
        canvas.drawRect(left, top, left + side, top + side, frame)
    }
}
