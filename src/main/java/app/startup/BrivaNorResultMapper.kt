/*
 * Acts as one RxJava mapping function with three behaviors chosen by mode: it unwraps VIP display
 * settings, extracts a total balance point, or merges sidebar data into the shared SidebarCache
 * singleton. The companion holds one instance per mode. Input is cast without checks, so a
 * mismatched type throws ClassCastException.
 */
package app.startup

import app.api.ApiReturnCode
import com.torlanix.data.model.brivanor.TotalBalancePointReturnCode
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import io.reactivex.functions.Function
import java.math.BigDecimal
import sidebar.SidebarCache
import sidebar.SidebarData

/**
 * Maps member zone responses and copies sidebar data into the cache, selected by [mode].
 *
 */
class BrivaNorResultMapper(val mode: Int) : Function<Any, Any?> {
    /**
     * Modes 0 and 1 have no side effects; any other mode writes to SidebarCache.
     */
    override fun apply(input: Any): Any? = when (mode) {
        0 -> (input as VIPMemberDisplaySettings).run settings@ {
            // Only the API0001 return code yields the settings data; any other code maps to null.
            if (ApiReturnCode.API0001.toString() == returnCode) {
                data
            } else {
                null
            }
        }

        1 -> (input as TotalBalancePointReturnCode).run point@ {
            // Never returns null: a non-API0001 code, missing data or missing totalBalancePoint
            // each give BigDecimal.ZERO.
            if (ApiReturnCode.API0001.toString() != returnCode) {
                BigDecimal.ZERO
            } else if (data == null) {
                BigDecimal.ZERO
            } else {
                data.totalBalancePoint ?: BigDecimal.ZERO
            }
        }

        else -> (input as SidebarData).let { sidebarData ->
            sidebarData.cmsSidebarAttributes?.let { info ->
                SidebarCache.instance.cmsSidebarAttributes = info
            }
            sidebarData.couponList?.let { coupons ->
                SidebarCache.instance.couponList = coupons
            }
            sidebarData.eCouponList?.let { ecoupons ->
                SidebarCache.instance.eCouponList = ecoupons
            }
            sidebarData.categoryList?.let { category ->
                SidebarCache.instance.categoryList = category
            }
            sidebarData.promotionList?.let { promotions ->
                SidebarCache.instance.promotionList = promotions
            }
            sidebarData.activityList?.let { activityList ->
                SidebarCache.instance.activityList = activityList
            }
            sidebarData.isFromCache?.let { fromCache ->
                SidebarCache.instance.isFromCache = fromCache
            }
            // Returns the singleton itself. Input fields that were null left their previously
            // cached values in place.
            SidebarCache.instance
        }
    }

    companion object {

        val VIP_SETTINGS = BrivaNorResultMapper(0)

        val BALANCE_POINT = BrivaNorResultMapper(1)

        val SIDEBAR_CACHE = BrivaNorResultMapper(2)
    }
}
