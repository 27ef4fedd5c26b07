/*
 * Draws an optional overlay on a product card image. It inflates its layout into itself and finds
 * the text view lazily, on first use. Each setup call takes a ProductCardImageCover, sets or
 * clears the background, moves the text up or down with a ConstraintSet, and then writes the text.
 */
package com.torlanix.productcard.view.component.image

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.startup.R.id as IdRes
import app.startup.R.layout as Layout
import productcard.ProductCardImageCover
import app.poller.findView as bindView

class ProductCardImageCoverView @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
) : ConstraintLayout(context, attributeSet, 0) {

    private val coverTextLazy: Lazy<TextView>
    private val coverText: TextView
        get() = coverTextLazy.value

    init {
        val root = View.inflate(
            context,
            Layout.product_card_image_view_cover,
            this
        )
        // The text view is looked up lazily from the inflated layout.
        coverTextLazy = root.bindView(IdRes.product_card_image_cover_text)
    }

    /**
     * Cloning first copies the constraints this layout already has, so only the text view's
     * vertical bias changes when the set is applied back.
     */
    private fun setTextVerticalBias(float: Float) {
        ConstraintSet().apply {
            clone(this@ProductCardImageCoverView)
            setVerticalBias(IdRes.product_card_image_cover_text, float)
            applyTo(this@ProductCardImageCoverView)
        }
    }

    fun setup(info: ProductCardImageCover) {
        info.apply {
            if (isWhiteBackground) {
                setBackgroundColor(Color.parseColor("#BFFFFFFF"))
            } else {
                // The background is cleared explicitly because setup can run more than once;
                // without this, a background from an earlier white-background call would stay.
                this@ProductCardImageCoverView.background = null
            }
            setTextVerticalBias(covetTextPosition.bias)
            this@ProductCardImageCoverView.coverText.text = coverText
        }
    }
}
