package coupon.data

import coupon.model.CouponItem
import io.reactivex.Flowable

/** Where the floating toolbox's items come from: the server, or the copy kept from its last answer. */
interface CouponDataSource {
    fun load(): Flowable<List<CouponItem>>

    fun hasCache(): Boolean

    fun saveCoupons(coupons: List<CouponItem>)
}
