package com.torlanix.px.storestatussection

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The retail-store page's strip above the CMS content (layout invisible_sale_page): where the
 * order goes, a title and the delivery address. ViewActionRunnable fills [binding] from the chosen
 * store each time CustomPageFragment shows it.
 */
class RetailStoreStatusSection @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    class Binding(val deliveryTitle: TextView, val deliveryAddress: TextView)

    val binding = Binding(TextView(context), TextView(context))

    init {
        orientation = VERTICAL
        addView(binding.deliveryTitle)
        addView(binding.deliveryAddress)
    }

    /** Fills the strip again from the chosen store, as when the page shows it. */
    fun refresh() {
        post(app.cms.ViewActionRunnable(this))
    }
}
