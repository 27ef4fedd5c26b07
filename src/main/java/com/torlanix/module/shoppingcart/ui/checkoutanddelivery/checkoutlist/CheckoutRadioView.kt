package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist

import android.content.Context
import android.widget.RadioButton
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.CheckoutAndDeliveryPresenter

/** A choice of the checkout list; choosing it (ClickDispatcher case 24) has the checkout recalculate. */
class CheckoutRadioView(context: Context) : RadioButton(context) {
    var presenter: CheckoutAndDeliveryPresenter? = null

    companion object {
        const val ID = "com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.CheckoutRadioView"
    }
}
