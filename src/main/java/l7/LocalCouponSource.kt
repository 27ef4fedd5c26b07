package l7

import coupon.data.CouponDataSource
import coupon.model.CouponItem
import io.reactivex.Flowable

/** The floating toolbox items kept from the server's last answer, for as long as the app runs. */
class LocalCouponSource : CouponDataSource {
    override fun load(): Flowable<List<CouponItem>> = Flowable.just(saved.orEmpty())

    override fun hasCache(): Boolean = saved != null

    override fun saveCoupons(coupons: List<CouponItem>) {
        saved = coupons.toList()
    }

    private companion object {
        @Volatile
        var saved: List<CouponItem>? = null
    }
}
