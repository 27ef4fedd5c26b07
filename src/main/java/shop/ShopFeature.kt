package shop

/** Features a shop may have switched on. */
enum class ShopFeature { ECoupon, Coupon, ShopStatusView, NewTracker }
