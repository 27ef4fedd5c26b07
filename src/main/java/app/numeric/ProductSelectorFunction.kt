package app.numeric

/** The cart quantity a card shows: the one the member last set on it, else the cart's. */
class ProductSelectorFunction(private val vm: ProductCardViewModel) : (ProductCardEntity) -> Int {
    override fun invoke(entity: ProductCardEntity): Int = vm.cartQty(entity)
}
