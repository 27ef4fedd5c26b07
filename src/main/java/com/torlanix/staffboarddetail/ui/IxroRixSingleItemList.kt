package com.torlanix.staffboarddetail.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.numeric.ProductCardEntity
import talrebex.ItemSelectListener

/**
 * The products of a staff board, one [SingleItemView] a product. A tap on an item is reported to
 * [itemSelectListener] by referee.ClickDispatcher (kind 7).
 */
open class IxroRixSingleItemList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    var itemSelectListener: ItemSelectListener? = null

    init {
        orientation = VERTICAL
    }

    fun setItems(items: List<ProductCardEntity>, listener: ItemSelectListener?) {
        itemSelectListener = listener
        removeAllViews()
        for (item in items) {
            addView(SingleItemView(context).apply { bind(item); setOnClickListener(referee.ClickDispatcher(this@IxroRixSingleItemList)) })
        }
    }
}
