/*
 * Inflates the gift-promotion layout into this view and exposes its list container for callers to
 * fill.
 */
package com.torlanix.module.promotion.ui.v3.detail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.poller.findView
import app.res.R.id as ResourceId
import app.res.R.layout as ResourceLayout

class PromotionDetailGiftInfoView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?,
    defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle) {

    init {
        // Inflation runs in init, before container is first resolved through findView.
        LayoutInflater.from(context).inflate(ResourceLayout.promotion_engine_detail_gift_view, this)
    }

    val container by findView<LinearLayout>(ResourceId.gift_promotion_list_container)
}
