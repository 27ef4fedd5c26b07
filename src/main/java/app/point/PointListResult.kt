package app.point

import com.torlanix.data.model.brivanor.TotalBalancePointData
import com.torlanix.module.coupon.model.Coupon2

/** The member's point balance and the coupons to exchange for points, each with its status. */
data class PointListResult(val point: TotalBalancePointData, val coupons: List<Coupon2>)
