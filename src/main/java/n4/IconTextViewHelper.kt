package n4

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StringRes

/** Turns a glyph of the app's icon font (a string resource) into a drawable for toolbars. */
object IconTextViewHelper {

    /**
     * Draws [icon]'s text in [bgColorNormal], 24dp square. With [textViewId] the glyph takes that
     * text view's typeface when the context is an activity holding it.
     */
    fun createIconDrawable(
        context: Context,
        textViewId: Int?,
        @StringRes icon: Int,
        @ColorInt bgColorNormal: Int,
    ): Drawable {
        val typeface = textViewId?.let { (context as? android.app.Activity)?.findViewById<TextView>(it)?.typeface }
            ?: runCatching { Typeface.createFromAsset(context.assets, "fonts/iconEditor.ttf") }.getOrNull()
            ?: Typeface.DEFAULT
        val size = (24 * context.resources.displayMetrics.density).toInt()
        return GlyphDrawable(context.getString(icon), typeface, bgColorNormal, size)
    }

    /** The same drawable without a text view to take the typeface from. */
    fun createIconDrawable(context: Context, @StringRes iconTextRes: Int, @ColorInt iconColor: Int): Drawable =
        createIconDrawable(context, null, iconTextRes, iconColor)

    private class GlyphDrawable(
        private val text: String,
        typeface: Typeface,
        @ColorInt color: Int,
        private val size: Int,
    ) : Drawable() {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.typeface = typeface
            this.color = color
            textAlign = Paint.Align.CENTER
            textSize = size.toFloat()
        }

        override fun draw(canvas: Canvas) {
            val b = bounds
            // Shrinks the text until it fits the bounds' width.
            paint.textSize = b.height().toFloat()
            val width = paint.measureText(text)
            if (width > b.width() && width > 0f) paint.textSize *= b.width() / width
            val y = b.exactCenterY() - (paint.descent() + paint.ascent()) / 2
            canvas.drawText(text, b.exactCenterX(), y, paint)
        }

        override fun getIntrinsicWidth(): Int = size

        override fun getIntrinsicHeight(): Int = size

        override fun setAlpha(alpha: Int) {
            paint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            paint.colorFilter = colorFilter
        }

        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    }
}
