package com.torlanix.staffboarddetail.ui

import android.content.Context
import android.util.AttributeSet
import app.numeric.ProductCardEntity
import talrebex.ItemSelectListener

/** The products shown with a sale page: one item a product; the picked one goes to the listener. */
class IxroRixRelatedWorksView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : IxroRixSingleItemList(context, attrs) {
    fun setup(works: List<ProductCardEntity>, listener: ItemSelectListener?, isProductPage: Boolean) = setItems(works, listener)
}
