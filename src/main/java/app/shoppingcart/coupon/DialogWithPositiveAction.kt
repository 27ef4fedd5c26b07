/*
 * Pairs a dialog message with a no-argument lambda stored as positiveAction.
 */
package app.shoppingcart.coupon

data class DialogWithPositiveAction(
    val dialogMessage: String,
    val positiveAction: () -> Unit
)
