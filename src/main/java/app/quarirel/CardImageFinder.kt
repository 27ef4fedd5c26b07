/*
 * Looks up, on each call, the image ImageView inside the card view's container, so callers can
 * fetch it as a function.
 */
package app.quarirel

import android.widget.ImageView
import app.startup.R.id as IdRes2
import com.torlanix.cms.views.inline.CmsCateringReservationOrdersCardComponentView

internal class CardImageFinder(private val view: CmsCateringReservationOrdersCardComponentView) : () -> ImageView {
    override fun invoke(): ImageView {
        return view.container.findViewById(IdRes2.catering_reservation_order_card_image)
    }
}
