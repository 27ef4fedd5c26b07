package ecouponshare

import com.torlanix.graphql.api.CouponListQuery
import rx.BaseSubscriber

/** Hands the coupon list's size to the daily check. */
class CouponListSubscriber(private val checker: ECouponShareChecker) : BaseSubscriber<List<CouponListQuery.CouponList>>() {
    override fun onNext(list: List<CouponListQuery.CouponList>) {
        checker.onCoupons(list.size)
    }
}
