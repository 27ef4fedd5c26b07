/*
 * Screen operations the coupon list presenter drives: loading and state toggles, the coupon list
 * and label, and opening URLs.
 */
package coupon.list

import coupon.model.CouponItem
import coupon.model.CouponType2

interface CouponListView {
    fun showNormalState()
    fun showPoyaPayState()
    fun showLoading()
    fun hideLoading()
    fun showCouponList(coupons: List<CouponItem>)
    fun openUrl(url: String)
    fun showCouponLabel(type: CouponType2, url: String?)
    fun clearCoupons()
}
