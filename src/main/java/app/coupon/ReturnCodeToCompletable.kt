/*
 * Converts a ReturnCode reply into a Completable. API0001 gives one that completes at once, and
 * any other code throws ExchangeCouponException with the server message. The private constructor
 * leaves the shared instance as the only way to use it.
 */
package app.coupon

import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.module.coupon.service.ExchangeCouponException
import app.api.ApiReturnCode
import io.reactivex.Completable
import io.reactivex.functions.Function

class ReturnCodeToCompletable private constructor() : Function<ReturnCode, Completable> {
    @Throws(Exception::class)
    override fun apply(code: ReturnCode): Completable {
        if (ApiReturnCode.API0001.toString() != code.ReturnCode) {
            val message = code.Message
            throw ExchangeCouponException(message)
        }
        return Completable.complete()
    }

    companion object {
        val instance = ReturnCodeToCompletable()
    }
}
