/*
 * Turns a string resource holding one glyph into a Drawable. createIconDrawable reads the string
 * and converts the dp size to pixels, then hands both, with the style and colour, to a private
 * drawable that paints the glyph as centred text. That pixel size is used for the drawable's
 * intrinsic width, its intrinsic height and its paint's text size.
 */
package uiutil

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import app.display.DisplayUtil

/** Icons of the app's icon set (a glyph string each) as drawables, for places that take a drawable. */
object IconDrawableFactory {
    /** The glyph of [iconRes], [iconSizeDp] square, in [iconColor]; [iconStyle] is a Typeface style (1 bold). */
    fun createIconDrawable(
        context: Context,
        @StringRes iconRes: Int,
        iconSizeDp: Float,
        iconStyle: Int,
        @ColorInt iconColor: Int,
    ): Drawable = GlyphDrawable(
        context.getString(iconRes),
        DisplayUtil.dpToPx(iconSizeDp, context.resources.displayMetrics),
        iconStyle,
        iconColor,
    )

    private class GlyphDrawable(private val glyph: String, private val size: Int, style: Int, color: Int) : Drawable() {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = color
            textSize = size.toFloat()
            textAlign = Paint.Align.CENTER
            typeface = Typeface.defaultFromStyle(style)
        }

        override fun draw(canvas: Canvas) {
            // Text is drawn from its baseline. Ascent is negative and descent is positive, so
            // subtracting their mean moves the baseline until the glyph's middle sits on the
            // bounds' centre. For example, ascent -40 and descent 10 give a mean of -15, so the
            // baseline is centre + 15.
            val y = bounds.exactCenterY() - (paint.descent() + paint.ascent()) / 2
            canvas.drawText(glyph, bounds.exactCenterX(), y, paint)
        }

        override fun getIntrinsicWidth() = size

        override fun getIntrinsicHeight() = size

        override fun setAlpha(alpha: Int) {
            paint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            paint.colorFilter = colorFilter
        }

        @Deprecated("Deprecated in Java")
        override fun getOpacity() = PixelFormat.TRANSLUCENT
    }
}
