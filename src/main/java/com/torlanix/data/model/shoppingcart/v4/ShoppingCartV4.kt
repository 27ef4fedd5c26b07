package com.torlanix.data.model.shoppingcart.v4

import java.math.BigDecimal

/** The shopping cart (v4 API): its data. */
data class ShoppingCartV4(val shoppingCartData: ShoppingCartData = ShoppingCartData())

/** The cart's product groups, each with its sale pages. */
data class ShoppingCartData(val talmeRiaList: List<CartGroup> = emptyList()) {
    data class CartGroup(val salePageList: List<CartSalePage> = emptyList())

    /** A sale page line of the cart: its id, quantity and what it costs in all. */
    data class CartSalePage(val salePageId: Long = 0, val qty: BigDecimal = BigDecimal.ZERO, val totalPayment: BigDecimal = BigDecimal.ZERO)
}
