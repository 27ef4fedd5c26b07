/*
 * Runs a ViewPager that advances one page every INTERVAL_MS from the time it is attached to a
 * window until it is detached, wrapping to the first page after the last. Page selections and
 * scroll-state changes are forwarded to the one PageChangeListener set on it. The indicator takes
 * its dot count from the BannerAdapter when setIndicator is called.
 */
package com.torlanix.shopapp.theme.view

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager
import banner.BannerAdapter

/**
 * A banner pager that goes round endlessly (its [BannerAdapter] counts many rounds of the pictures)
 * and turns to the next page every [INTERVAL_MS] while it is on screen; its [indicator] shows the
 * current picture.
 */
class InfiniteAutoScrollViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {
    interface PageChangeListener {
        fun onPageSelected(position: Int)
        fun onPageScrollStateChanged(state: Int)
    }

    @JvmField
    var indicator: InfiniteAutoScrollPagerIndicator? = null
    private var pageChangeListener: PageChangeListener? = null

    private val turnPage = object : Runnable {
        override fun run() {
            val count = adapter?.count ?: 0
            // Wraps at the end: count 5 at item 4 goes to 0. With one page or none it only
            // reschedules itself.
            if (count > 1) currentItem = (currentItem + 1) % count
            postDelayed(this, INTERVAL_MS)
        }
    }

    init {
        addOnPageChangeListener(object : SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                pageChangeListener?.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                pageChangeListener?.onPageScrollStateChanged(state)
            }
        })
    }

    fun setPageHeight(height: Int) {
        layoutParams = layoutParams?.apply { this.height = height }
    }

    fun setIndicator(indicator: InfiniteAutoScrollPagerIndicator) {
        this.indicator = indicator
        // This stays 0 unless the adapter is already a BannerAdapter, so set the adapter before
        // calling this.
        indicator.count = (adapter as? BannerAdapter)?.realCount() ?: 0
        indicator.invalidate()
    }

    fun setPageChangeListener(listener: PageChangeListener) {
        pageChangeListener = listener
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Clearing first keeps only one turn pending.
        removeCallbacks(turnPage)
        postDelayed(turnPage, INTERVAL_MS)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(turnPage)
        super.onDetachedFromWindow()
    }

    companion object {
        const val INTERVAL_MS = 4000L
    }
}
