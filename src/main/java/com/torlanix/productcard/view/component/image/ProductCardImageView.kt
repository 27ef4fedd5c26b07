/*
 * Shows a product's images in a pager with an overflow indicator, plus an optional cover overlay.
 * It also constrains the pager to the data's height-to-width ratio. Setup refills one shared
 * adapter, attaches the pager and indicator, shows or hides the cover, and applies the ratio, in
 * that order. It does nothing when given data equal to the previous call's. A click listener set
 * on this view is handed to the adapter too.
 */
package com.torlanix.productcard.view.component.image

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.startup.R.id as IdRes
import app.startup.R.layout as Layout
import com.torlanix.base.views.custom.InfinityViewPager
import com.torlanix.base.views.overflowindicator.OverflowIndicator
import productcard.ProductCardImageInfo
import productcardadapter.ProductCardImageAdapter
import app.poller.findView as bindView

class ProductCardImageView @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
) : ConstraintLayout(context, attributeSet, 0) {

    /**
     * Holds the last data passed to setup. It is compared with ==, so a ProductCardImageInfo equal
     * to the previous one leaves every view untouched.
     */
    private var currentData: ProductCardImageInfo? = null

    private val coverViewLazy: Lazy<ProductCardImageCoverView>
    private val viewPagerLazy: Lazy<InfinityViewPager>
    private val indicatorLazy: Lazy<OverflowIndicator>

    private val coverView: ProductCardImageCoverView
        get() = coverViewLazy.value
    private val viewPager: InfinityViewPager
        get() = viewPagerLazy.value
    private val indicator: OverflowIndicator
        get() = indicatorLazy.value

    init {
        val root = View.inflate(
            context,
            Layout.product_card_image_view,
            this
        )
        // Child views are looked up lazily from the inflated layout.
        coverViewLazy = root.bindView(IdRes.product_card_image_cover)
        viewPagerLazy = root.bindView(IdRes.product_card_image_pager)
        indicatorLazy = root.bindView(IdRes.product_card_image_pager_indicator)
    }

    /**
     * One adapter lives as long as the view, so setup refills its items instead of replacing it,
     * and the listener stored on it survives later setup calls.
     */
    private val imageAdapter = ProductCardImageAdapter()

    private fun setImageRatio(ratio: Double) {
        ConstraintSet()
            .apply {
                clone(this@ProductCardImageView)
                // The ratio is written into the string as is; for example, a heightWidthRatio of
                // 1.5 gives "1:1.5".
                setDimensionRatio(IdRes.product_card_image_pager, "1:$ratio")
                applyTo(this@ProductCardImageView)
            }
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        super.setOnClickListener(listener)
        // The adapter gets the same listener as this view, and a null clears both.
        imageAdapter.listener = listener
    }


    fun setup(data: ProductCardImageInfo) {
        if (currentData == data) return
        currentData = data

        // The item list is replaced in place and the change is notified before the adapter is
        // attached to the pager and the indicator is attached.
        imageAdapter.items.clear()
        imageAdapter.items.addAll(data.imagePages)
        imageAdapter.notifyDataSetChanged()
        viewPager.adapter = imageAdapter
        indicator.attachToViewPager(viewPager, false)

        // When coverInfo is null, the cover is set to GONE rather than INVISIBLE, so it takes no
        // space in the layout.
        data.coverInfo?.let {
            coverView.visibility = View.VISIBLE
            coverView.setup(it)
        } ?: kotlin.run {
            coverView.visibility = View.GONE
        }

        setImageRatio(data.heightWidthRatio)
    }
}
