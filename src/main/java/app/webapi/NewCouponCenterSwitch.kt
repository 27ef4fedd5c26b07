package app.webapi

/** Whether the shop uses the new coupon center. */
data class NewCouponCenterSwitch(val IsEnabled: Boolean = false)
