package app.startup

import app.api.ApiReturnCode
import com.torlanix.data.model.ecoupon.ECouponProductList
import com.torlanix.data.model.ecoupon.ECouponProductListReturnCode
import io.reactivex.functions.Function

/** The page of a coupon's products when the answer went through (API0001); any other code fails with its message. */
class ECouponProductListMapper private constructor() : Function<ECouponProductListReturnCode, ECouponProductList> {
    override fun apply(response: ECouponProductListReturnCode): ECouponProductList {
        if (ApiReturnCode.API0001.toString() != response.returnCode) throw IllegalStateException(response.message ?: response.returnCode)
        return response.data ?: ECouponProductList()
    }

    companion object {
        @JvmField
        val instance = ECouponProductListMapper()
    }
}
