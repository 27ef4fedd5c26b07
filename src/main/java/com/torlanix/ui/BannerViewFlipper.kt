/*
 * A `ViewFlipper` for banners that flips on horizontal flings, draws one dot per child along the
 * bottom, and keeps a parent `ViewPager` from stealing its touches. Forward and reverse animation
 * pairs are loaded once and swapped in per direction before each manual flip. Automatic flipping
 * starts only while `isAutoFlippable` is true. Indicator placement depends on the gravity and
 * bottom padding setters and is redrawn after every layout change.
 */
package com.torlanix.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.animation.AnimationUtils
import android.widget.ViewFlipper
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import app.R.anim as AnimRes2
import app.R.color as ColorRes2
import app.poller.Logger

open class BannerViewFlipper(context: Context) : ViewFlipper(context) {
    private val inAnimation = AnimationUtils.loadAnimation(context, AnimRes2.flipin)
    private val outAnimation = AnimationUtils.loadAnimation(context, AnimRes2.flipout)
    private val inReverseAnimation = AnimationUtils.loadAnimation(context, AnimRes2.flipin_reverse)
    private val outReverseAnimation = AnimationUtils.loadAnimation(context, AnimRes2.flipout_reverse)
    private val gestureListener: GestureDetector.SimpleOnGestureListener =
        object : GestureDetector.SimpleOnGestureListener() {
            override fun onFling(
                e1: MotionEvent,
                e2: MotionEvent,
                velocityX: Float,
                velocityY: Float
            ): Boolean {
                // A fling counts only after more than 50 px of horizontal travel. For example, x
                // going from 300 to 200 shows the next child, and 200 to 300 the previous one.
                // Shorter flings flip nothing but are still reported as handled.
                if (e1.x - e2.x > 50) {
                    flipNext()
                } else if (e2.x - e1.x > 50) {
                    flipPrevious()
                }
                return true
            }
        }
    private val gestureDetector = GestureDetector(context, gestureListener)
    private val paint = Paint()

    enum class IndicatorGravity {
        Right,
        Center,
        Left,
        None
    }

    private var parentViewPager: ViewPager? = null
    private var indicatorGravity: IndicatorGravity = IndicatorGravity.Center
    /**
     * Distance in pixels from the bottom edge to the dots' lowest point; the 10 subtracted in
     * `dispatchDraw` is the dot radius.
     */
    private var indicatorPaddingBottom = 10f
    private var isAutoFlippable = true

    init {
        paint.isAntiAlias = true
        setInAnimation(inAnimation)
        setOutAnimation(outAnimation)
        // Any layout change triggers a redraw, so the dot positions follow the new width and
        // height.
        this.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            invalidate()
        }
    }

    /**
     * This gate only affects starting. Clearing the flag after flipping has begun does not stop
     * it.
     */
    override fun startFlipping() {
        if (isAutoFlippable) {
            super.startFlipping()
        }
    }

    fun flipNext() {
        // The forward pair is set again because `flipPrevious` leaves the reverse pair installed,
        // and later automatic flips would otherwise use it.
        setInAnimation(inAnimation)
        setOutAnimation(outAnimation)
        showNext()
    }

    fun flipPrevious() {
        setInAnimation(inReverseAnimation)
        setOutAnimation(outReverseAnimation)
        showPrevious()
    }

    public override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // No dots are drawn for zero or one child, or with `None` gravity.
        if (childCount > 1 && indicatorGravity != IndicatorGravity.None) {
            val width = width

            // calculate initial position for each indicator depends on gravity and view width
            var position = when (indicatorGravity) {
                // Dots are spaced 35 px apart with a 10 px radius. Example: width 1080 with 3
                // children gives Right a start of 975 (then 1010, 1045), Center a frame of 90 and
                // a start of 540−45+10=505, and Left a start of 35.
                IndicatorGravity.Right -> width - childCount * 35f
                IndicatorGravity.Center -> {
                    val indicatorFrameWidth = (childCount * 35f) - 15f
                    (width / 2f) - (indicatorFrameWidth / 2f) + 10f
                }
                else -> 35f
            }
            val y = height.toFloat() - indicatorPaddingBottom - 10f

            canvas.save()
            for (i in 0 until childCount) {
                // The displayed child's dot uses the theme color resource; every other dot uses a
                // fixed parsed color.
                if (i == displayedChild) {
                    paint.color = ContextCompat.getColor(context, ColorRes2.cms_color_black)
                    canvas.drawCircle(position, y, 10f, paint)
                } else {
                    paint.color = Color.parseColor("#D8D8D8")
                    canvas.drawCircle(position, y, 10f, paint)
                }
                position += 35f
            }
            canvas.restore()
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Every touch, including the first down, asks the parent pager not to intercept, so
        // horizontal swipes flip banners instead of changing pages. A null pager skips this.
        parentViewPager?.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return try {
            parentViewPager?.requestDisallowInterceptTouchEvent(true)
            // Interception follows the detector's answer. An `IllegalArgumentException` from it is
            // logged and treated as "not handled" instead of crashing.
            gestureDetector.onTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            Logger.getInstance().recordException(Exception("BannerViewFlipper_onInterceptTouchEvent: $e"))
            e.printStackTrace()
            false
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return try {
            parentViewPager?.requestDisallowInterceptTouchEvent(true)
            gestureDetector.onTouchEvent(event)
        } catch (e: IllegalArgumentException) {
            Logger.getInstance().recordException(Exception("BannerViewFlipper_onTouchEvent: $e"))
            e.printStackTrace()
            false
        }
    }

    fun setFlipperBackgroundColor(color: Int) {
        setBackgroundColor(color)
    }

    fun setIndicatorGravity(gravity: IndicatorGravity) {
        indicatorGravity = gravity
    }

    fun setIndicatorPaddingBottom(paddingBottom: Float) {
        indicatorPaddingBottom = paddingBottom
    }

    fun setIsAutoFlippable(autoFlippable: Boolean) {
        isAutoFlippable = autoFlippable
    }

    fun setParentViewPager(viewPager: ViewPager?) {
        parentViewPager = viewPager
    }
}
