package analytics

/** Tracks what is put into the cart; the start-up installs one into [Analytics]. */
class CartController {
    private val added = LinkedHashMap<Int, Int>()

    /** Counts [quantity] more of the sale page [salePageId] as added to the cart. */
    fun onAddToCart(salePageId: Int, quantity: Int) {
        added[salePageId] = (added[salePageId] ?: 0) + quantity
    }
}
