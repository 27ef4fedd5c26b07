package app.exchange

/** The outcome of exchanging points for a coupon: whether it went through, and the server's message. */
data class ExchangeResult(val isSuccess: Boolean = false, val message: String? = null)
