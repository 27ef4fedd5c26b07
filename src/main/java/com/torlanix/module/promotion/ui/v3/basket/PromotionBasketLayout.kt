package com.torlanix.module.promotion.ui.v3.basket

import android.content.Context
import android.widget.FrameLayout

/** The promotion page's basket bar; [refresh] has the page load the basket's items again ([onRefresh]). */
class PromotionBasketLayout(context: Context) : FrameLayout(context) {
    var onRefresh: (() -> Unit)? = null

    fun refresh() {
        onRefresh?.invoke()
    }
}
