/*
 * Builds one oval dot per adapter page when attached to a pager. The dots are 6dp wide, which at
 * density 3 gives 18px with 9px margins on each side. A page-change listener keeps the selected
 * dot fully opaque and the rest at 30% alpha. The dot count is fixed when the pager is attached,
 * so a change in the adapter's count shows only after attachToViewPager is called again.
 */
package com.torlanix.base.views.overflowindicator

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager

/** One dot per page of a pager, the current one dark; hidden for a single page. */
class OverflowIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private var pager: ViewPager? = null
    private var animate = false
    private val pageListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) = select(position)
    }

    /** Follows [viewPager]'s pages from now on; [animate] fades the dots as they change. */
    fun attachToViewPager(viewPager: ViewPager, animate: Boolean) {
        // Unhooks the pager attached before, so reattaching never leaves two pagers driving the
        // dots.
        pager?.removeOnPageChangeListener(pageListener)
        pager = viewPager
        this.animate = animate
        viewPager.addOnPageChangeListener(pageListener)
        removeAllViews()
        val count = viewPager.adapter?.count ?: 0
        val size = (6 * resources.displayMetrics.density).toInt()
        repeat(count) {
            addView(View(context).apply {
                background = GradientDrawable().apply { shape = GradientDrawable.OVAL; setColor(0xFF212121.toInt()) }
                layoutParams = LayoutParams(size, size).apply { marginStart = size / 2; marginEnd = size / 2 }
            })
        }
        // With zero or one page the row is hidden, though the dots are still built and selected.
        visibility = if (count > 1) VISIBLE else GONE
        select(viewPager.currentItem)
    }

    private fun select(position: Int) {
        for (i in 0 until childCount) {
            val alpha = if (i == position) 1f else 0.3f
            val dot = getChildAt(i)
            if (animate) dot.animate().alpha(alpha).start() else dot.alpha = alpha
        }
    }
}
