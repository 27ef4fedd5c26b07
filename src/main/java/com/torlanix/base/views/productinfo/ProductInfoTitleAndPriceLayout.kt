package com.torlanix.base.views.productinfo

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import app.hotsale.HotSaleData
import homeitem.HotSaleItem
import price.PriceFormatHelper
import java.math.BigDecimal

/**
 * A product's title and price under each other; [from] and [viewType] name the screen and row kind
 * that the product was shown in, for the taps that follow.
 */
class ProductInfoTitleAndPriceLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    val titleView = TextView(context)
    val priceView = TextView(context)
    var from: String? = null
    var viewType: String? = null

    init {
        orientation = VERTICAL
        addView(titleView)
        addView(priceView)
    }

    fun setLayoutPaddingByDp(dp: Int) {
        val px = (dp * resources.displayMetrics.density).toInt()
        setPadding(px, px, px, px)
    }

    fun setData(item: HotSaleItem) {
        val data = item.info.data as HotSaleData
        titleView.text = data.salePageTitle
        priceView.text = PriceFormatHelper.parse(data.price ?: BigDecimal.ZERO).apply { showCurrencySymbol = true }.toString()
    }
}
