/*
 * Bundles an optional throwable with an optional error message; either may be null.
 */
package app.shoppingcart.coupon

class ErrorInfo(val exception: Throwable?, val errorMessage: String?)
