package shoppingcartapi

import app.error.ErrorHolder

/** Told when a cart request failed: which server, the message to show and the failure. */
interface ErrorListener {
    fun onRequestError(errorSource: ErrorHolder.ErrorSource?, message: String?, throwable: Throwable?)
}
