package app.coupon.list

import viewmodel.MainViewModel
import com.torlanix.data.model.ecoupon.v2.CouponType

/** A coupon list page of one [couponType]; its "more" button asks [router] for the full list of that type. */
class CouponListHost(val couponType: CouponType, val router: MainViewModel) {
    companion object {
        const val ID = "app.coupon.list.CouponListHost"
    }
}
