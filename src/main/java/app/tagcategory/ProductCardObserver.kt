package app.tagcategory

import productcard.viewmodel.ProductCardViewModel

/** When a page of tag-category products has loaded, the shown cards are mapped again from the fresh entities. */
class ProductCardObserver(private val viewModel: ProductCardViewModel) : () -> Unit {
    override fun invoke() = viewModel.refetchPrice()
}
