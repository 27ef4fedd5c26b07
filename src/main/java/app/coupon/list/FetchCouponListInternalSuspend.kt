package app.coupon.list

import app.coupon.filter.CouponListQuery2
import app.coupon.model.CouponEntry
import app.coupon.paging.CouponPager

/**
 * Writes the total into page as a side effect; with no data it becomes 0 and the list is empty.
 */
suspend fun CouponListRepo.fetchCouponListInternal(page: CouponPager.Page, sort: CouponListQuery2): List<CouponEntry> {
    val response = couponApi.getCouponList(sessionManager.getShopId(), sessionManager.getMemberId(), page.pageNo, page.pageSize, sort.couponType, sort.typeId, sort.channel, sort.channelId, sort.sort)
    val data = response.data
    page.totalCount = data?.totalCount ?: 0
    val entries = data?.list ?: emptyList()
    return entries
}
