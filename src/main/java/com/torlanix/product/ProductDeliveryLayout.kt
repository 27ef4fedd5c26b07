package com.torlanix.product

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The payment row of the product page: a strip of payment-way icons ([iconLayout]). */
class ProductDeliveryLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {
    val layoutContext: Context get() = context

    val iconLayout: LinearLayout = LinearLayout(context).also { addView(it) }
}
