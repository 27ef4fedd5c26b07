package app.host

/**
 * A web page that hands the URLs it goes to to the URL strategies (app.web.strategy.WebUrlStrategyResolver);
 * a payment that comes back to the cart sends the page back through it.
 */
interface WebStrategyHost {
    fun goToShoppingCart()

    /** Opens the cart that a payment's return URL names (its previewType). */
    fun handlePaymentReturnUrl(url: String)
}
