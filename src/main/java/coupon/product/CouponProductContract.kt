package coupon.product

import android.content.Context
import com.torlanix.module.coupon.model.Coupon2

/** What the coupon products page asks of its presenter. */
interface CouponProductContract {
    fun loadCoupon(showCategory: Boolean)
    fun loadProductList(start: Int, count: Int, sortType: Int, loadMore: Boolean)
    fun collectCoupon(coupon: Coupon2)
    fun triggerShare(context: Context, description: String, link: String, couponId: Long)
}
