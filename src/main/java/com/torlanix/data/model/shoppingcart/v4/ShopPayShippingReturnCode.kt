package com.torlanix.data.model.shoppingcart.v4

/** The pay and shipping types the shop shows, in display order. */
data class ShopPayShippingReturnCode(
    val ReturnCode: String? = null,
    val Message: String? = null,
    val Data: List<ShopPayShipping>? = null
)

data class ShopPayShipping(val PayType: String? = null, val ShippingType: String? = null, val DisplayName: String? = null)
