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

    /** A coupon of the seller's that the cart can use; one at a time is [isSelected]. */
    data class SelectableCoupon(
        val couponId: Long,
        val sellerId: Long,
        val title: String,
        val type: String,
        val isSelected: Boolean
    ) : CouponWrapper()

    /** A coupon the order gives (a gift); its [rule] shows while [isRuleExpanded]. */
    data class RuleCoupon(val couponId: Long, val sellerId: Long, val title: String, val rule: String, val isRuleExpanded: Boolean) :
        CouponWrapper()

    /** A coupon the cart can't use yet; why ([info]) shows while [isExpanded]. */
    data class InfoCoupon(val couponId: Long, val sellerId: Long, val title: String, val info: String, val isExpanded: Boolean) :
        CouponWrapper()
}
