/*
 * Calls the shop-coupon endpoints on the lateinit api2Service, which must be set before either
 * method runs. Each method unwraps its response with ResponseUtils.getResultOrThrow.
 */
package app.webapi

import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.data.model.php.PhpCouponUseStatus
import com.torlanix.retrofit.ResponseUtils
import com.torlanix.retrofit.apiservice.Api2Service

object O2OApiClient {
    lateinit var api2Service: Api2Service

    suspend fun getShopCouponDetail(shopCouponId: Long): PhpCouponList {
        return ResponseUtils.getResultOrThrow(api2Service.getShopCouponDetail(shopCouponId))
    }

    /**
     * latitude and longitude may be null, and they are passed to useShopCoupon unchanged.
     */
    suspend fun verifyShopCoupon(shopCouponId: Long, latitude: Double?, longitude: Double?): PhpCouponUseStatus {
        val api = api2Service
        val response = api.useShopCoupon(shopCouponId, latitude, longitude)
        return ResponseUtils.getResultOrThrow(response)
    }
}
