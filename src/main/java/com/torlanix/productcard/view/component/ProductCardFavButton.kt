/*
 * Draws a favourite toggle as two stacked icon views, one unchecked and one checked, inside a
 * FrameLayout, and switches between them when isChecked changes. The setter either builds and
 * plays a new 600 ms AnimatorSet, or cancels any animation and calls updateIcons to snap both
 * icons to their final state. It takes the animated path only when enableAnimation is true and no
 * animation is running. setCheckWithoutAnimation turns animation off around a single assignment.
 * The init block creates both icons, colours them, sizes them from the layout's textSize attribute
 * and shows the unchecked state.
 */
package com.torlanix.productcard.view.component

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.animation.AnticipateOvershootInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import com.torlanix.base.R
import com.torlanix.base.views.custom.IconTextView
import helper.FavButtonAnimatorListener
import ralrenia.ClickActionListener
import theme.CartManager

class ProductCardFavButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs, 0) {
    private val uncheckedIcon: IconTextView
    private val checkedIcon: IconTextView
    private var animatorSet: AnimatorSet
    var enableAnimation: Boolean
    var isChecked: Boolean = false
        set(value) {
            // Assigning the current value does nothing: no animation, no icon update.
            if (field == value) {
                field = value
                return
            }
            // A toggle that arrives while an animation is still running takes the else branch,
            // which cancels it and snaps the icons to the new state.
            if (enableAnimation && !animatorSet.isRunning) {
                // A fresh set per toggle, so only this toggle's animators play.
                animatorSet = AnimatorSet().apply {
                    addListener(FavButtonAnimatorListener(this@ProductCardFavButton))
                }
                if (value) {
                    animatorSet.apply {
                        // The set's 600 ms duration applies to each child animator it plays.
                        duration = 600
                        interpolator = DecelerateInterpolator()

                        // The keyframes 0, 0, 1 hold the checked icon invisible for the first part
                        // of the run, then fade it in.
                        val downAlpha = ObjectAnimator.ofFloat(
                            checkedIcon,
                            "alpha",
                            0f,
                            0f,
                            1f
                        )
                        // Both checked-icon scale animators stay at 1 throughout. This keeps the
                        // icon at full size in case an earlier uncheck shrank it to 0.
                        val upScaleXReverse = ObjectAnimator.ofFloat(
                            checkedIcon,
                            "ScaleX",
                            1f,
                            1f,
                            1f
                        )
                        val upScaleYReverse = ObjectAnimator.ofFloat(
                            checkedIcon,
                            "ScaleY",
                            1f,
                            1f,
                            1f
                        )

                        // The whole button dips to 0.8, swells to 1.2 and settles at 1, giving a
                        // pop while the checked icon appears.
                        val upScaleX = ObjectAnimator.ofFloat(
                            this@ProductCardFavButton,
                            "ScaleX",
                            0.8f,
                            1.2f,
                            1f
                        )
                        upScaleX.interpolator = AnticipateOvershootInterpolator()
                        val upScaleY = ObjectAnimator.ofFloat(
                            this@ProductCardFavButton,
                            "ScaleY",
                            0.8f,
                            1.2f,
                            1f
                        )
                        upScaleY.interpolator = AnticipateOvershootInterpolator()

                        playTogether(
                            downAlpha,
                            upScaleXReverse,
                            upScaleYReverse,
                            upScaleX,
                            upScaleY
                        )
                    }
                } else {
                    animatorSet.apply {
                        duration = 600
                        interpolator = DecelerateInterpolator()

                        // On uncheck, the checked icon fades and shrinks from 1 to 0 while the
                        // unchecked icon fades in from 0 to 1.
                        val downAlpha = ObjectAnimator.ofFloat(
                            checkedIcon,
                            "alpha",
                            1f,
                            0f
                        )
                        val downScaleX = ObjectAnimator.ofFloat(
                            checkedIcon,
                            "ScaleX",
                            1f,
                            0f
                        )
                        val downScaleY = ObjectAnimator.ofFloat(
                            checkedIcon,
                            "ScaleY",
                            1f,
                            0f
                        )

                        val upAlpha = ObjectAnimator.ofFloat(
                            uncheckedIcon,
                            "alpha",
                            0f,
                            1f
                        )
                        // The button's own scale is held at 1, so unchecking has no pop.
                        val upScaleX = ObjectAnimator.ofFloat(
                            this@ProductCardFavButton,
                            "ScaleX",
                            1f,
                            1f
                        )
                        val upScaleY = ObjectAnimator.ofFloat(
                            this@ProductCardFavButton,
                            "ScaleY",
                            1f,
                            1f
                        )
                        playTogether(
                            downAlpha,
                            downScaleX,
                            downScaleY,
                            upAlpha,
                            upScaleX,
                            upScaleY
                        )
                    }
                }
                animatorSet.start()
            } else {
                // Cancelling here stops any animation in progress before the icons are set
                // directly, so a running animator cannot overwrite the final values.
                animatorSet.cancel()
                updateIcons(value)
            }
            // The backing field changes only after the animation or icon update has been started.
            // During that work, field still holds the old state.
            field = value
        }

    /**
     * Besides visibility, this resets scale and alpha on both icons, undoing whatever values a
     * cancelled animation left behind. For example, unchecking leaves the checked icon at scale 1
     * and alpha 0, ready for the next check animation.
     */
    fun updateIcons(isChecked: Boolean) {
        if (isChecked) {
            uncheckedIcon.visibility = View.GONE
            checkedIcon.visibility = View.VISIBLE
            checkedIcon.scaleX = 1f
            checkedIcon.scaleY = 1f
            uncheckedIcon.alpha = 0f
            checkedIcon.alpha = 1f
        } else {
            checkedIcon.visibility = View.GONE
            uncheckedIcon.visibility = View.VISIBLE
            checkedIcon.scaleX = 1f
            checkedIcon.scaleY = 1f
            checkedIcon.alpha = 0f
            uncheckedIcon.alpha = 1f
        }
    }

    init {
        uncheckedIcon = IconTextView(context).apply {
            // In the layout editor, a plain heart character replaces the icon-font string
            // resource.
            if (isInEditMode) {
                this.text = "❤"
            } else {
                setText(R.string.icon_common_fav)
            }
            gravity = Gravity.CENTER
            // Icons are added in order, so the checked icon sits above the unchecked one in the
            // FrameLayout.
            this@ProductCardFavButton.addView(this)
        }

        checkedIcon = IconTextView(context).apply {
            if (isInEditMode) {
                this.text = "❤"
            } else {
                setText(R.string.icon_common_fav_active)
            }
            gravity = Gravity.CENTER
            this@ProductCardFavButton.addView(this)
        }

        // This set is only a starting value, so the setter's isRunning check and cancel call have
        // an object to work on before the first toggle.
        animatorSet = AnimatorSet().apply {
            addListener(FavButtonAnimatorListener(this@ProductCardFavButton))
        }

        enableAnimation = true

        // Colours come from CartManager only at runtime, so the layout editor keeps default text
        // colours.
        if (!isInEditMode) {
            checkedIcon.setTextColor(CartManager.getInstance().getFavoriteCheckedColor())
            uncheckedIcon.setTextColor(CartManager.getInstance().getFavoriteUncheckedColor())
        }

        var textSize = -1
        // The single-element attribute array puts textSize at index 0. recycle returns the
        // TypedArray once it has been read.
        context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.textSize)).apply {
            // If the layout sets no textSize, the -1 fallback stays and is passed to both icons as
            // their pixel size.
            textSize = getDimensionPixelSize(0, -1)
            recycle()
        }

        // Both icons use the text size from the layout attributes, in pixels.
        checkedIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        uncheckedIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())

        // isChecked is still false at this point, so every new button starts in the unchecked
        // state.
        updateIcons(isChecked)

        setOnClickListener(ClickActionListener(this))
    }

    // Applies the state right away and restores the previous animation setting afterwards.
    fun setCheckWithoutAnimation(value: Boolean) {
        // Saving and restoring the flag keeps a caller's own enableAnimation choice after a silent
        // update.
        val recover = enableAnimation
        enableAnimation = false
        isChecked = value
        enableAnimation = recover
    }
}
