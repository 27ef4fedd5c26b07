/*
 * Wraps a single toast text string, with data-class equality and copy.
 */
package app.shoppingcart.coupon

data class ToastMessage(val toastMessage: String)
