package app.memberzonedata

/** What a member-zone present is, as its status names it (PresentStatusData.SourceType). */
enum class PresentSourceType { Coupon, ECoupon }
