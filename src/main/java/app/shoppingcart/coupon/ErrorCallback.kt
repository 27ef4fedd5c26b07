/*
 * Adapts ErrorListener to a string callback: each request error becomes text via
 * ErrorMessageResolver from its source and message, and the throwable is ignored.
 */
package app.shoppingcart.coupon

import app.error.ErrorHolder
import errormessage.ErrorMessageResolver
import shoppingcartapi.ErrorListener

class ErrorCallback(private val callback: (String) -> Unit) : ErrorListener {

    override fun onRequestError(errorSource: ErrorHolder.ErrorSource?, message: String?, throwable: Throwable?) {
        callback.invoke(ErrorMessageResolver.resolve(errorSource, message))
    }
}
