package com.torlanix.cms.views.inline

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.startup.R

/**
 * One card of the CMS catering reservation orders module: the order's brand, date (day and
 * month), time, two description lines, picture and state. [container] holds the card's views,
 * which the card finders look up by id.
 */
class CmsCateringReservationOrdersCardComponentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    val container: View =
        LayoutInflater.from(context).inflate(R.layout.cms_catering_reservation_orders_card, this, false)

    init {
        addView(container)
    }
}
