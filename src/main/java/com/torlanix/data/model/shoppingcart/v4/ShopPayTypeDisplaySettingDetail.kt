package com.torlanix.data.model.shoppingcart.v4

/** How the shop shows one pay type at checkout. */
data class ShopPayTypeDisplaySettingDetail(val payType: String? = null, val displayName: String? = null)

/** A payment channel of one pay type. */
data class PayTypeChannelDetail(val payType: String? = null, val channel: String? = null)

/** How the shop shows one shipping type of a pay type at checkout. */
data class ShopShippingTypeDisplaySettingDetail(
    val payType: String? = null,
    val shippingType: String? = null,
    val displayName: String? = null
)
