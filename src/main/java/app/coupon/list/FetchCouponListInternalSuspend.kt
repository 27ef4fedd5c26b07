/*
 * Loads one coupon list page for the session's shop and member using the query's filters. It
 * stores the total count in the page, or 0 without data, and returns the entries or an empty list.
 */
package app.coupon.list

import coupon.filter.model.CouponListQuery2
import com.torlanix.data.model.ecoupon.v2.Coupon
import app.coupon.paging.CouponPager

suspend fun CouponListRepo.fetchCouponListInternal(page: CouponPager.Page, sort: CouponListQuery2): List<Coupon> {
    val response = couponApi.getCouponList(page.pageNo, page.pageSize, sessionManager.getShopId(), 0, sort.type, sort.amount, sort.channel, sessionManager.getMemberId(), sort.sort)
    val data = response.data
    page.totalCount = data?.totalCount ?: 0
    val entries = data?.list ?: emptyList()
    return entries
}
