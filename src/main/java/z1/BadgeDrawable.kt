/*
 * Draws an icon and, when the flag is on, a round dot over its top right corner. Bounds, alpha and
 * the color filter go to the wrapped icon, so both share one area. The setter invalidates on a
 * change, so the next draw adds or drops the dot.
 */
package z1

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt

/**
 * Draws [icon] and, while [showBadge] is set, a dot of [badgeColor] in its top right corner, a
 * quarter of the icon's width across.
 */
class BadgeDrawable(private val icon: Drawable, @ColorInt badgeColor: Int) : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = badgeColor }

    var showBadge: Boolean = false
        set(value) {
            // An unchanged value skips the invalidate, so setting the same flag again causes no
            // redraw.
            if (field != value) {
                field = value
                invalidateSelf()
            }
        }

    override fun draw(canvas: Canvas) {
        icon.draw(canvas)
        if (showBadge) {
            // The radius is an eighth of the width, so the dot is a quarter of it across. With 96
            // px bounds the radius is 12, and the centre sits 12 px in from the right and top
            // edges.
            val radius = bounds.width() / 8f
            canvas.drawCircle(bounds.right - radius, bounds.top + radius, radius, paint)
        }
    }

    override fun onBoundsChange(bounds: Rect) {
        icon.bounds = bounds
    }

    override fun getIntrinsicWidth(): Int = icon.intrinsicWidth

    override fun getIntrinsicHeight(): Int = icon.intrinsicHeight

    override fun setAlpha(alpha: Int) {
        icon.alpha = alpha
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        icon.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
