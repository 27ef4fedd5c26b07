package shoppingcart.checkout

/** A coupon the checkout lists: its title and whether it is applied. */
data class CouponItem(val couponId: Long, val title: String, val isSelected: Boolean)
