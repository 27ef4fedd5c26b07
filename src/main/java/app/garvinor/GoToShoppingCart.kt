/*
 * Carries the cart-navigation choice from a tap to the cart-state observer.
 */
package app.garvinor

data class GoToShoppingCart(
    val shouldLogin: Boolean,
    val serviceTypeValue: String?
)
