/*
 * Merges the member's point-balance reply and the shop's point-exchange coupon list, zipped by
 * CouponMainRepo.getECouponPointList, into one PointListResult. Both replies are validated before
 * any work. In that order, a failing coupon-list code, a missing coupon list and a failing balance
 * code each abort with an exception. Every listed coupon is then copied field by field into a
 * Coupon2. Its status comes from the repo's CouponManager and is judged against the member's
 * balance and one shared current time.
 */
package app.coupon

import com.torlanix.data.model.ecoupon.ECouponPointListItem
import com.torlanix.data.model.ecoupon.ECouponPointListResponse
import com.torlanix.data.model.brivanor.TotalBalancePointData
import com.torlanix.data.model.brivanor.TotalBalancePointReturnCode
import com.torlanix.module.coupon.service.GetCouponPointListException
import com.torlanix.module.coupon.model.Coupon2
import com.torlanix.module.coupon.service.CouponManager
import app.api.ApiReturnCode
import io.reactivex.functions.BiFunction
import app.point.PointListResult
import java.util.ArrayList
import java.util.Date

class ECouponPointListMapper(private val mCouponRepo: CouponMainRepo) :
    BiFunction<TotalBalancePointReturnCode, ECouponPointListResponse, PointListResult> {
    @Throws(Exception::class)
    override fun apply(totalBalancePointReturnCode: TotalBalancePointReturnCode, eCouponPointListResponse: ECouponPointListResponse): PointListResult {
        // The coupon-list code is checked first, so when both replies fail the subscriber sees
        // GetCouponPointListException with UNKNOWN rather than the balance message.
        if (ApiReturnCode.API0001.toString() != eCouponPointListResponse.ReturnCode) {
            throw GetCouponPointListException(GetCouponPointListException.Reason.UNKNOWN)
        }
        // A successful reply with no list is reported as EMPTY; a present but empty list passes
        // and yields a result with no coupons.
        if (eCouponPointListResponse.shopECouponList == null) {
            throw GetCouponPointListException(GetCouponPointListException.Reason.EMPTY)
        }
        // A balance failure surfaces as a plain RuntimeException carrying the server message, not
        // as GetCouponPointListException, so handlers matching only that type will not catch it.
        if (ApiReturnCode.API0001.toString() != totalBalancePointReturnCode.returnCode) {
            throw RuntimeException(totalBalancePointReturnCode.message)
        }
        val couponList: List<ECouponPointListItem> = eCouponPointListResponse.shopECouponList
        val couponPoint: TotalBalancePointData = totalBalancePointReturnCode.data
        val result: MutableList<Coupon2> = ArrayList()
        // Captured once before the loop so every coupon's status is judged against the same
        // instant.
        val today = Date()
        for (serverCoupon in couponList) {
            val couponManager = mCouponRepo.mCouponManager
            val totalBalancePoint = couponPoint.totalBalancePoint
            val builder = Coupon2.Builder()
            builder.id = serverCoupon.Id
            builder.typeDef = serverCoupon.TypeDef
            // Both type fields take the same server TypeDef.
            builder.eCouponTypeDef = serverCoupon.TypeDef
            builder.discountPrice = serverCoupon.DiscountPrice
            builder.startDateTime = serverCoupon.StartDateTime
            builder.endDateTime = serverCoupon.EndDateTime
            builder.usingStartDateTime = serverCoupon.UsingStartDateTime
            builder.usingEndDateTime = serverCoupon.UsingEndDateTime
            builder.isOffline = serverCoupon.IsOffline
            builder.isOnline = serverCoupon.IsOnline
            builder.exchangePointCost = serverCoupon.ExchangePointCost
            builder.eCouponUsingMinPrice = serverCoupon.ECouponUsingMinPrice
            builder.eCouponCountWarningText = serverCoupon.ECouponCountWarningText
            builder.hasECouponUsingMinPrice = serverCoupon.HasECouponUsingMinPrice
            builder.couponTotalCount = serverCoupon.CouponTotalCount
            builder.discountTypeDef = serverCoupon.DiscountTypeDef
            builder.discountPercent = serverCoupon.DiscountPercent
            builder.ticketDisplayText = serverCoupon.TicketDisplayText
            builder.isApplicableForSomeProducts = serverCoupon.IsApplicableForSomeProducts
            builder.imgUrl = serverCoupon.ImgUrl
            builder.crmShopMemberCardName = serverCoupon.CrmShopMemberCardName
            builder.exchangeLocationId = serverCoupon.ExchangeLocationId
            builder.isExchangeLocation = serverCoupon.IsExchangeLocation
            val typeDef = serverCoupon.TypeDef
            val startTime = serverCoupon.StartDateTime.timeLong
            val endTime = serverCoupon.EndDateTime.timeLong
            val couponTotalCount = serverCoupon.CouponTotalCount
            val exchangePointCost = serverCoupon.ExchangePointCost
            // Only types CouponManager supports get a computed status; stock is passed as a
            // boolean, true when CouponTotalCount is 1 or more and false for 0 or a negative
            // count.
            builder.status = if (CouponManager.isSupportedType(typeDef)) {
                couponManager.getExchangeStatus(
                    startTime,
                    endTime,
                    couponTotalCount > 0,
                    exchangePointCost,
                    totalBalancePoint,
                    today
                )
            } else {
                Coupon2.Status.UNKNOWN
            }
            val coupon: Coupon2 = builder.build()
            result.add(coupon)
        }
        // The balance data goes out unchanged alongside the built coupons, which keep the server's
        // order.
        return PointListResult(totalBalancePointReturnCode.data, result)
    }

}
