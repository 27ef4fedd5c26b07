package couponlist

/** The cart coupon picker's list: its rows report taps to a [Listener]. */
class ListAdapter2 {
    interface Listener {
        fun onCouponClick(couponId: Long, code: String)

        fun onCouponCheck(couponId: Long, code: String)

        /** The referral code typed in is dropped. */
        fun onPromoCodeCancel()
    }
}
