/*
 * Error callback that turns a source and a code string into a message. Only when a message
 * resolves does it post a toast and an ErrorInfo carrying the throwable.
 */
package app.shoppingcart.coupon

import app.error.ErrorHolder
import errormessage.ErrorMessageResolver

class CouponErrorHandler(

    private val viewModel: CouponTicketCard
) : (ErrorHolder.ErrorSource, String, Throwable) -> Unit {

    override fun invoke(p1: ErrorHolder.ErrorSource, p2: String, p3: Throwable) {
        val errorMsg = ErrorMessageResolver.resolve(p1, p2)
        if (errorMsg != null) {
            this.viewModel.toastMessage.postValue(ToastMessage(errorMsg))
            this.viewModel.errorInfo.postValue(ErrorInfo(p3, errorMsg))
        }
    }
}
