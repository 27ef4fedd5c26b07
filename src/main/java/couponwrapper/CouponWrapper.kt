package couponwrapper

/** One row of the cart coupon picker. */
sealed class CouponWrapper {
    data class TitleWrapper(val title: String) : CouponWrapper()

    /** The referral (promo) code the member typed in, with the label of what it gives. */
    data class ReferralCodeWrapper(val code: String, val label: String) : CouponWrapper()

    /** A coupon to use; an empty [errorMessage] means it can be checked. */
    data class CouponItemWrapper(
        val couponId: Long,
        val code: String,
        val title: String,
        val discount: String,
        val condition: String,
        val period: String,
        val endTime: Long,
        val errorMessage: String,
        val isChecked: Boolean
    ) : CouponWrapper()

    /** A checkbox option of the page; [isChecked] is whether the member wants it. */
    data class Option(val id: Long, val isChecked: Boolean) : CouponWrapper()

    /** One of the page's exclusive choices; the one [isSelected] is used. */
    data class Selected(val id: Long, val isSelected: Boolean) : CouponWrapper()
}
