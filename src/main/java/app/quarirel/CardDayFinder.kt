/*
 * Looks up, on each call, the day TextView inside the card view's container, so callers can fetch
 * it as a function.
 */
package app.quarirel

import android.widget.TextView
import app.startup.R.id as IdRes2
import com.torlanix.cms.views.inline.CmsCateringReservationOrdersCardComponentView

internal class CardDayFinder(private val view: CmsCateringReservationOrdersCardComponentView) : () -> TextView {
    override fun invoke(): TextView {
        return view.container.findViewById(IdRes2.catering_reservation_order_card_day)
    }
}
