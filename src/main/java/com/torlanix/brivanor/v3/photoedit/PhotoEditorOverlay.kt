package com.torlanix.brivanor.v3.photoedit

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

/**
 * Dims the photo being edited outside the round area that becomes the member's picture: a circle
 * as wide as the smaller side of the canvas, centred on it.
 */
class PhotoEditorOverlay @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var targetImage: ImageView? = null
    var canvasWidth = 0f
    var canvasHeight = 0f

    private val dimPaint = Paint().apply { color = Color.parseColor("#99000000") }
    private val mask = Path()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (canvasWidth <= 0f || canvasHeight <= 0f) return
        mask.reset()
        mask.fillType = Path.FillType.EVEN_ODD
        mask.addRect(0f, 0f, canvasWidth, canvasHeight, Path.Direction.CW)
        mask.addCircle(canvasWidth / 2, canvasHeight / 2, minOf(canvasWidth, canvasHeight) / 2, Path.Direction.CW)
        canvas.drawPath(mask, dimPaint)
    }
}
