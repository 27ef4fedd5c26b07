/*
 * Shows a titled row of option chips: init inflates the layout (except in the layout editor) and
 * looks up the chip group, and a PromotionTabAdapter is built over that group the first time it is
 * needed. observeOptions feeds option lists into the adapter, and setOnOptionClick sets the
 * adapter's click callback, so both share that one adapter instance.
 */
package com.torlanix.product.sku.productskuoption

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.observers.ChangeDispatcher
import app.skuoption.PromotionTabAdapter
import app.skuoption.PromotionTabItem
import app.startup.R
import com.google.android.material.chip.ChipGroup

class ProductSkuOptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val optionChipGroup: ChipGroup

    // Created on first use, after the chip group has been looked up
    private val adapter: PromotionTabAdapter by lazy {
        PromotionTabAdapter(optionChipGroup)
    }

    init {
        // isInEditMode is true only in design-tool previews, where the layout is not inflated.
        if (!isInEditMode) {
            View.inflate(context, R.layout.sku_product_option_layout, this)
        }
        orientation = VERTICAL
        optionChipGroup = findViewById(R.id.sku_options_chip_group)
    }

    /**
     * Every call registers another observer bound to lifecycleOwner, each wrapping the same shared
     * adapter in a ChangeDispatcher; LiveData delivers values only while that owner is at least
     * started.
     */
    fun observeOptions(lifecycleOwner: LifecycleOwner, liveData: LiveData<List<PromotionTabItem>>) {
        liveData.observe(
            lifecycleOwner,
            ChangeDispatcher(adapter)
        )
    }

    /**
     * A later call replaces the earlier listener; calling this first also creates the adapter.
     */
    fun setOnOptionClick(listener: (PromotionTabItem) -> Unit) {
        adapter.onChipClick = listener
    }

    fun setTitle(title: String) {
        findViewById<TextView>(R.id.sku_option_title).text =
            title
    }
}
