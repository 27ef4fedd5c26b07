/*
 * Completes a SingleEmitter with a coupon's offline-use outer URL and code, emitting a pair of
 * nulls when the coupon is null.
 */
package app.coupon

import com.torlanix.data.model.ecoupon.v2.MemberCoupon
import io.reactivex.SingleEmitter

class OuterUrlCodePairEmitter(
    private val emitter: SingleEmitter<Pair<String?, String?>>,
    private val coupon: MemberCoupon?
) {

    fun emit() {
        emitter.onSuccess(Pair(coupon?.offlineUseOuterUrl, coupon?.offlineUseOuterCode))
    }
}
