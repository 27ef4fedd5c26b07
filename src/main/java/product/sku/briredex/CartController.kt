package product.sku.briredex

/** Puts the SKU panel's choice into the cart. */
interface CartController {
    fun addToCart()
}
