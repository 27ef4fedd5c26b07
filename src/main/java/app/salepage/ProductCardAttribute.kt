/*
 * Holds a product card's button visibility flags and image ratio text.
 */
package app.salepage

data class ProductCardAttribute(
    val isFavButtonVisible: Boolean,
    val isShoppingCartButtonVisible: Boolean,
    val imgRatio: String,
)
