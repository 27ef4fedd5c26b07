package app.shoppingcart.coupon

import app.error.ErrorHolder
import kotlinx.coroutines.CoroutineScope
import logging.CrashLogger

/**
 * Sends the typed coupon [code]: on success the field empties and the picker shows the cart with it
 * applied; a refusal goes to CouponErrorHandler (a failure is logged when [isReportable]). Loading
 * ends either way.
 */
class CouponCodeRequest(
    private val isReportable: Boolean,
    private val completion: Any?,
    private val viewModel: CouponTicketCard,
    private val code: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.sendingCode(code)
        try {
            val cart = viewModel.repository.applyCouponCode(code)
            viewModel.zeroInputLiveData.postValue(true)
            viewModel.processShoppingCart(cart)
        } catch (e: Exception) {
            if (isReportable && e !is IllegalStateException) CrashLogger.log(e)
            CouponErrorHandler(viewModel).invoke(ErrorHolder.ErrorSource.ApiServer, e.message.orEmpty(), e)
        } finally {
            ResetLoadingAction(viewModel).invoke()
        }
    }
}
