package app.coupon.paging

/** Paging of the coupon lists. */
object CouponPager {
    /** One page to ask for (from 0); the answer writes the total into [totalCount]. */
    class Page(val pageNo: Int = 0, val pageSize: Int = 50) {
        var totalCount: Int = 0
    }
}
