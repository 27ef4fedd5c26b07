/*
 * Fetches a member's coupon list from CouponApiClient and reports the first coupon's offline-use
 * outer URL and code through a SingleEmitter. A call that returns, even with no coupons, ends on
 * successEmitter on the main dispatcher, with a pair that may hold nulls. Any throwable raised
 * inside the try goes to failedEmitter instead, after optional crash logging, and this includes
 * one thrown by the emission itself.
 */
package app.coupon

import com.torlanix.data.model.ecoupon.v2.CouponChannel
import com.torlanix.data.model.ecoupon.v2.CouponSort
import com.torlanix.data.model.ecoupon.v2.CouponType
import io.reactivex.SingleEmitter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.config.AppConfig
import app.webapi.CouponApiClient
import logging.CrashLogger

class GetOuterUrlCodePairCoroutine(
    private val isReport: Boolean,
    private val memberId: Long,
    private val successEmitter: SingleEmitter<Pair<String?, String?>>,
    private val failedEmitter: SingleEmitter<Pair<String?, String?>>,
) {

    suspend fun run() {

        try {
            val api = CouponApiClient
                .getMemberCouponList(
                    AppConfig.getShopId(),
                    AppConfig.getStoreId(),
                    0,
                    1,
                    CouponType.All,
                    0,
                    CouponChannel.All,
                    0,
                    CouponSort.UsingFarToClose,
                    listOf(memberId)
                )

            // Missing data, a missing list or an empty list all leave coupon null rather than
            // failing.
            val coupon = api.data?.list?.getOrNull(0)

            withContext(Dispatchers.Main) {
                OuterUrlCodePairEmitter(successEmitter, coupon).emit()
            }
        } catch (e: Throwable) {
            // isReport only decides logging; the failure is passed on either way.
            if (isReport) {
                CrashLogger.logException(e)
            }
            // Because the catch takes Throwable, coroutine cancellation also ends here as an error
            // on failedEmitter.
            failedEmitter.onError(e)
        }
    }
}
