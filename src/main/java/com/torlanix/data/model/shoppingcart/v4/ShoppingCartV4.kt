package com.torlanix.data.model.shoppingcart.v4

import java.math.BigDecimal

/** The shopping cart (v4 API): its data. */
data class ShoppingCartV4(val shoppingCartData: ShoppingCartData = ShoppingCartData())

/**
 * The cart's product groups, each with its sale pages; its gift e-coupon groups; the pay types the
 * checkout offers; and the other delivery options that can be added to the order.
 */
data class ShoppingCartData(
    val talmeRiaList: List<CartGroup> = emptyList(),
    val salePageGiftECouponGroupList: List<CartGroup> = emptyList(),
    val checkoutType: CheckoutType? = null,
    val otherDeliveryTypeList: List<DeliveryType> = emptyList(),
    val eCouponList: List<ECoupon> = emptyList(),
    val couponDiscount: BigDecimal = BigDecimal.ZERO,
) {
    /**
     * A coupon of the member's for this cart: [errorMessage] says why the cart can't use it (empty:
     * it can), [isSelected] that it is applied; a Gift coupon is given with the order under [rule].
     */
    data class ECoupon(
        val couponId: Long = 0,
        val sellerId: Long = 0,
        val title: String = "",
        val type: String = "",
        val rule: String = "",
        val errorMessage: String = "",
        val isSelected: Boolean = false,
    )

    /** A pay type the checkout shows, named for statistics as a [StatisticsTypeDef] value; [message] is its note. */
    data class PayType(val statisticsTypeDef: String? = null, val displayName: String? = null, val message: String? = null)

    data class CheckoutType(val displayPayTypeList: List<PayType> = emptyList())

    /** An other delivery option: its id and what it adds to the order. */
    data class DeliveryType(val id: Long = 0, val totalFee: BigDecimal = BigDecimal.ZERO)

    data class CartGroup(val salePageList: List<CartSalePage> = emptyList())

    /** A sale page line of the cart: its id, quantity and what it costs in all. */
    data class CartSalePage(val salePageId: Long = 0, val qty: BigDecimal = BigDecimal.ZERO, val totalPayment: BigDecimal = BigDecimal.ZERO, val title: String = "")
}
