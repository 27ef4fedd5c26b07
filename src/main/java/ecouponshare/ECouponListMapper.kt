/*
 * Turns an e-coupon list query response into its shop e-coupon list, for use as an RxJava map
 * step.
 */
package ecouponshare

import com.apollographql.apollo.api.Response
import com.torlanix.graphql.api.ECouponListQuery
import io.reactivex.functions.Function

object ECouponListMapper : Function<Response<ECouponListQuery.Data>, List<ECouponListQuery.ShopECouponList>> {
    /**
     * No data or no list yields an empty list, and null entries inside it are dropped.
     */
    override fun apply(response: Response<ECouponListQuery.Data>): List<ECouponListQuery.ShopECouponList> =
        response.data?.shopECouponList?.filterNotNull() ?: emptyList()
}
