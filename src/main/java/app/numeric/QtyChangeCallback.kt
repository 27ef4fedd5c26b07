package app.numeric

/** Runs once the member stops changing a card's quantity: puts [qty] into the cart. */
class QtyChangeCallback(private val vm: ProductCardViewModel, private val qty: Int) : () -> Unit {
    override fun invoke() = vm.commitQty(qty)
}
