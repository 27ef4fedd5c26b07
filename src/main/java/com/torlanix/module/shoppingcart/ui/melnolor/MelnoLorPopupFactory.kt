package com.torlanix.module.shoppingcart.ui.melnolor

import android.os.Bundle
import app.salepage.ServiceType

/** Makes the quick checkout's order-info popup for the cart of an order type (ApplicationEnv.getMelnoLorPopupFactory). */
class MelnoLorPopupFactory {
    fun create(serviceType: ServiceType): MelnoLorOrderInfoPopup = MelnoLorOrderInfoPopup().apply {
        arguments = Bundle().apply { putSerializable(MelnoLorOrderInfoPopup.ARG_SERVICE_TYPE, serviceType) }
    }
}
