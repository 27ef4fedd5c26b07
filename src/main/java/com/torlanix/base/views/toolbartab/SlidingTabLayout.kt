/*
 * Builds one centred TextView tab per adapter page inside one horizontal LinearLayout, which
 * scrolls sideways when the tabs outgrow the view; setViewPager needs the pager's adapter already
 * set.
 */
package com.torlanix.base.views.toolbartab

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager

/** A row of tabs, one a page of its [ViewPager] with the page's title; a tab tapped shows its page. */
class SlidingTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : HorizontalScrollView(context, attrs) {
    private val strip = LinearLayout(context).also { addView(it) }

    fun setViewPager(viewPager: ViewPager) {
        // Clears the old tabs, so a repeated call rebuilds the row rather than appending to it.
        strip.removeAllViews()
        val adapter = viewPager.adapter ?: return
        for (position in 0 until adapter.count) {
            strip.addView(TextView(context).apply {
                text = adapter.getPageTitle(position)
                gravity = Gravity.CENTER
                setPadding(40, 24, 40, 24)
                setOnClickListener { viewPager.currentItem = position }
            })
        }
    }

    /**
     * position must lie in 0 until the page count; otherwise the cast of null throws.
     */
    fun getTabView(position: Int): TextView = strip.getChildAt(position) as TextView
}
