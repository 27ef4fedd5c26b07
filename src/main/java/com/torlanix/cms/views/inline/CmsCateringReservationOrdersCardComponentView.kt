package com.torlanix.cms.views.inline

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.order.QuariRel
import app.poller.ImageLoader
import app.quarirel.CardBrandFinder
import app.quarirel.CardDayFinder
import app.quarirel.CardDesc1Finder
import app.quarirel.CardDesc2Finder
import app.quarirel.CardImageFinder
import app.quarirel.CardMonthFinder
import app.quarirel.CardStateFinder
import app.quarirel.CardTimeFinder
import app.startup.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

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

    /** Shows [order] on the card: its brand, reserved month, day and time, descriptions, picture and state. */
    fun setup(order: QuariRel) {
        val time = Calendar.getInstance().apply { timeInMillis = order.reservationTime }
        CardBrandFinder(this)().text = order.brandName
        CardMonthFinder(this)().text = SimpleDateFormat("MMM", Locale.getDefault()).format(time.time)
        CardDayFinder(this)().text = time.get(Calendar.DAY_OF_MONTH).toString()
        CardTimeFinder(this)().text = SimpleDateFormat("HH:mm", Locale.getDefault()).format(time.time)
        CardDesc1Finder(this)().text = order.description1
        CardDesc2Finder(this)().text = order.description2
        CardStateFinder(this)().text = order.state
        ImageLoader.with(context).load(order.imageUrl, CardImageFinder(this)())
    }
}
