package cartapi

/** What the cart page asked of the app, shared by its bridge and its URL interceptor. */
class ShoppingCartJsState {
    /** The page checks its payment when the app returns from a payment app. */
    var verifyOnResume: Boolean = false
}
