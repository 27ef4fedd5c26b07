/*
 * Holds one message string for a dialog, with data-class equality.
 */
package app.shoppingcart.coupon

data class Dialog(val dialogMessage: String)
