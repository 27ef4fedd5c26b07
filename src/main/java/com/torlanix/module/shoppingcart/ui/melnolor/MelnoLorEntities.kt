package com.torlanix.module.shoppingcart.ui.melnolor

import java.math.BigDecimal

/** The parts of a quick checkout's order info (app.webapi.MelnoLorOrderInfoOutput), as MelnoLorViewModel holds them. */
data class StoreInfoEntity(val storeId: Int = 0, val storeName: String? = null)

data class InvoiceInfoEntity(val invoiceType: String? = null, val carrierCode: String? = null)

data class ShippingInfoEntity(
    val shippingType: String? = null,
    val receiverName: String? = null,
    val receiverPhone: String? = null,
    val receiverAddress: String? = null,
)

data class PaymentMethodEntity(val payType: String? = null, val displayName: String? = null)

data class CouponInfoEntity(val code: String? = null, val discount: BigDecimal? = null)

data class TaxInfoEntity(val tax: BigDecimal? = null)

data class OrderSummaryEntity(
    val productCount: Int = 0,
    val productTitles: List<String> = emptyList(),
    val totalPrice: BigDecimal = BigDecimal.ZERO,
    val promotionDiscount: BigDecimal? = null,
    val shippingFee: BigDecimal = BigDecimal.ZERO,
    val shippingFeeDiscount: BigDecimal? = null,
    val totalPayment: BigDecimal = BigDecimal.ZERO,
    val checkoutHint: String? = null,
)

/** Why this cart can't be checked out quickly (shown in the popup's error panel). */
data class MelnoLorError(val message: String? = null)

/** A message the server asks the popup to show, with what its tap does. */
data class MelnoLorPopup(val message: String? = null, val actionType: String? = null, val actionUrl: String? = null)

/** The kind of a quick-checkout event. */
enum class MelnoLorType { TotalPriceFreeGift }
