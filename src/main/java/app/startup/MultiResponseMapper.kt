/*
 * Maps three unrelated responses in one RxJava Function, with the behavior picked by mode and one
 * companion instance per mode. Inputs are cast without checks, so a wrong type throws
 * ClassCastException.
 */
package app.startup

import app.api.ApiReturnCode
import com.apollographql.apollo.api.Response
import com.torlanix.data.model.ecoupon.MemberCouponSetupReturnData
import com.torlanix.data.model.shopapp.ShopStatus
import com.torlanix.graphql.api.AppEnableStatusQuery
import com.torlanix.graphql.api.sidebar.Android_getSidebarQuery
import com.torlanix.module.coupon.service.TakeCouponException
import io.reactivex.functions.Function
import sidebar.SidebarData

/**
 * Maps the shop status, take coupon and sidebar responses, selected by [mode].
 *
 */
class MultiResponseMapper(val mode: Int) : Function<Any, Any> {
    override fun apply(input: Any): Any = when (mode) {
        0 -> (input as Response<*>).run o@ {
            ShopStatus().apply {
                // Missing data, appState or flag leaves the shop disabled (IsEnable false).
                IsEnable = (this@o.data as AppEnableStatusQuery.Data?)?.appState?.appEnableStatus?.isEnable ?: false
            }
        }
        1 -> (input as MemberCouponSetupReturnData).apply {
            // Passes the input through unchanged on API0001. Any other code throws
            // TakeCouponException with the message, or with "" if the message is null.
            if (ApiReturnCode.API0001.toString() != returnCode) {
                throw TakeCouponException(message ?: "")
            }
        }
        else -> (input as Android_getSidebarQuery.Data).let { data ->
            SidebarData(SidebarData.Builder().apply {
                cmsSidebarInfo = data.cmsSidebarInfo
                couponList = data.couponList
                // Drops null entries and turns a null list into an empty one, as for activityList
                // below; the other fields are copied as received.
                shopECouponList = data.shopECouponList?.filterNotNull() ?: emptyList()
                shopCategoryList = data.shopCategoryListV2
                shopIntroduction = data.shopIntroduction
                activityList = data.activityList?.filterNotNull() ?: emptyList()
            }).apply {
                // Marks the result as fresh from the network rather than from cache.
                setFromCache(false)
            }
        }
    }

    companion object {

        val SHOP_STATUS = MultiResponseMapper(0)

        val TAKE_COUPON = MultiResponseMapper(1)

        val SIDEBAR = MultiResponseMapper(2)
    }
}
