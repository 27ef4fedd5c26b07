/*
 * Operations for loading coupons, tracking the selected one and opening coupon links.
 */
package coupon.list

import coupon.model.CouponItem

interface CouponListPresenter {
    fun onItemClick(position: Int)
    fun hasCustomCoupon(): Boolean
    fun loadCoupons()
    fun onSelectedClick()
    fun clear()
    fun getSelectedCoupon(): CouponItem?
    fun showCoupons()
}
