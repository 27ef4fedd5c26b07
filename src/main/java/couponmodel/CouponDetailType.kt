package couponmodel

/** Where a cart coupon comes from, which its detail page is told: a coupon bought with points, or one given. */
enum class CouponDetailType {
    POINT_EXCHANGE,
    GIFT;

    companion object {
        /** The cart's coupon type: "PointExchange" is bought with points; any other is given. */
        fun from(type: String?): CouponDetailType = if (type == "PointExchange") POINT_EXCHANGE else GIFT
    }
}
