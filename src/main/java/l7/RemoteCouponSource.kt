package l7

import com.torlanix.retrofit.TorlaNixApiClient
import coupon.data.CouponDataSource
import coupon.model.CouponItem
import io.reactivex.Flowable
import util.SchedulersTransformer

/** The floating toolbox items of the shop [shopId], read from the server; it keeps no copy. */
class RemoteCouponSource(private val shopId: Int) : CouponDataSource {
    override fun load(): Flowable<List<CouponItem>> =
        TorlaNixApiClient.shopService.getFloatingToolbox(shopId).map { it.data.orEmpty() }.compose(SchedulersTransformer())

    override fun hasCache(): Boolean = false

    override fun saveCoupons(coupons: List<CouponItem>) = Unit
}
