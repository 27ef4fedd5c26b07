package ecouponshare

import com.torlanix.graphql.api.ECouponListQuery
import rx.BaseSubscriber

/** Hands the e-coupon list's size to the daily check. */
class ECouponListSubscriber(private val checker: ECouponShareChecker) : BaseSubscriber<List<ECouponListQuery.ShopECouponList>>() {
    override fun onNext(list: List<ECouponListQuery.ShopECouponList>) {
        checker.onECoupons(list.size)
    }
}
