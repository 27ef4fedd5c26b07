/*
 * Extracts the product category list from its reply through one shared instance. A null reply, a
 * code other than API0001 or a missing list all give an empty list, so callers cannot tell a
 * failed call from a shop with no categories.
 */
package app.coupon

import com.torlanix.data.model.ecoupon.ECouponProductCategory
import com.torlanix.data.model.ecoupon.ECouponProductCategoryReturnCode
import app.api.ApiReturnCode
import io.reactivex.functions.Function

class ECouponCategoryListMapper private constructor() : Function<ECouponProductCategoryReturnCode?, List<ECouponProductCategory>> {
    override fun apply(response: ECouponProductCategoryReturnCode?): List<ECouponProductCategory> {
        if (response == null || ApiReturnCode.API0001.toString() != response.returnCode || response.categoryList == null) {
            return emptyList()
        }
        return response.categoryList ?: emptyList()
    }

    companion object {
        val instance = ECouponCategoryListMapper()
    }
}
