package com.torlanix.product

import com.squareup.picasso.Callback

/** Re-lays out the payment icons once a downloaded icon arrives (its size is known only then). */
class DeliveryIconLoadListener(private val layout: ProductDeliveryLayout) : Callback {
    override fun onSuccess() {
        layout.iconLayout.requestLayout()
    }

    override fun onError(e: Exception?) {}
}
