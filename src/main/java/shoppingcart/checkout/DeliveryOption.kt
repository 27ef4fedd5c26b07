package shoppingcart.checkout

/** A way the order can be paid and delivered, as the checkout lists it. */
data class DeliveryOption(val payType: String, val shippingType: String, val displayName: String)
