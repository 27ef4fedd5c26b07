/*
 * Launches a coroutine that looks up the close result for a coupon's exchange location and
 * publishes an offline-use dialog state to the view model. The view model's loading flag is
 * cleared however the coroutine ends.
 */
package coupon

import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.data.model.ecoupon.v2.MemberCoupon
import coupondialog.CouponDialogState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.CrashLogger
import model.CloseResult

fun CoroutineScope.useOfflineCoupon(
    reportErrors: Boolean,
    myCoupon: MemberCoupon,
    viewModel: MyCouponViewModel,
    itemId: Long,
    itemInstanceId: Long,
): Job = launch {
    try {
        // Falls back to an empty result when the coupon has no exchange location or the lookup returns nothing
        val closeResult = myCoupon.exchangeLocationId?.let { viewModel.repository.fetchCloseResult(it.toLong()) }
            ?: CloseResult("", "")
        // A null coupon type falls back to Unknown and a null exchange-location flag falls back to
        // false. The fourth argument is always null here.
        viewModel.dialogState.value = CouponDialogState.UseOfflineCoupon(
            itemId,
            itemInstanceId,
            myCoupon.couponType ?: CouponType.Unknown,
            null,
            myCoupon.isExchangeLocation ?: false,
            closeResult
        )
    } catch (error: Throwable) {
        // If the lookup or the state update throws, the dialog state is left unchanged. The error
        // is logged only when reportErrors is true.
        if (reportErrors) {
            CrashLogger.log(error)
        }
    } finally {
        viewModel.isLoading.value = false
    }
}
