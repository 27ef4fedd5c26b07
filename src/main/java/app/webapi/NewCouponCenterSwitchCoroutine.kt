/*
 * Requests the new coupon center switch for one shop id and returns the unwrapped response.
 */
package app.webapi

import com.torlanix.retrofit.unwrap

internal class NewCouponCenterSwitchCoroutine(
    private val shopId: Int
) {
    suspend operator fun invoke(): Any {
        val response = WebApiClient.webApiService.getNewCouponCenterSwitch(shopId)
        return response.unwrap()
    }
}
