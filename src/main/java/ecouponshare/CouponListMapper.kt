/*
 * Turns a coupon list query response into its list of coupons, for use as an RxJava map step.
 */
package ecouponshare

import com.apollographql.apollo.api.Response
import com.torlanix.graphql.api.CouponListQuery
import io.reactivex.functions.Function

object CouponListMapper : Function<Response<CouponListQuery.Data>, List<CouponListQuery.CouponList>> {
    /**
     * Missing data or a missing list gives an empty list, and null entries are dropped.
     */
    override fun apply(response: Response<CouponListQuery.Data>): List<CouponListQuery.CouponList> =
        response.data?.couponList?.filterNotNull() ?: emptyList()
}
