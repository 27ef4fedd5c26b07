package com.torlanix.data.model.shoppingcart.promotion

/** The shop's answer to the cart's promotion request. */
data class ShoppingCartPromotionResponse(val returnCode: String? = null, val message: String? = null)
