package com.torlanix.staffboarddetail.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.numeric.ProductCardEntity

/** One product row of a staff board's item list; shows the product title it holds. */
class SingleItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    lateinit var data: ProductCardEntity
        private set

    fun bind(item: ProductCardEntity) {
        data = item
        text = item.title
    }
}
