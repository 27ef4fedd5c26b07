/*
 * Draws the pager's position dots as evenly spaced circles centred across the view, with the dot
 * at currentPosition dark and the others light.
 */
package com.torlanix.shopapp.theme.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** A row of [count] dots under a banner pager, the one at [currentPosition] filled dark. */
class InfiniteAutoScrollPagerIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    @JvmField
    var currentPosition = 0

    @JvmField
    var count = 0

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun onDraw(canvas: Canvas) {
        val radius = height / 4f
        val step = radius * 4
        // Radius is a quarter of the height and the step is four radii, so dots sit one height
        // apart. For example, height 20, width 100 and count 3 put centres at 30, 50 and 70.
        var x = (width - step * (count - 1)) / 2f
        for (i in 0 until count) {
            paint.color = if (i == currentPosition) Color.DKGRAY else Color.LTGRAY
            canvas.drawCircle(x, height / 2f, radius, paint)
            x += step
        }
    }
}
