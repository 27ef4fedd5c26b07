package app.couponapi

import app.coupondata.CouponInfo
import com.torlanix.data.model.php.PhpCouponItem

/** The coupon rules the coupon module offers other modules. */
interface CouponFilterContract {
    fun findFirstAppFirstDownloadCoupon(list: List<CouponInfo>?): CouponInfo?

    fun isWithinPeriod(startTime: Long, endTime: Long): Boolean

    fun isInUsePeriod(item: PhpCouponItem): Boolean

    fun findFirstAppFirstDownload(couponList: ArrayList<PhpCouponItem>?): PhpCouponItem?
}
