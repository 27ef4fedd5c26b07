package app.category.ui

import viewmodel.ProductBrandViewModel

@Suppress("KotlinFunctionalExpressionAsField")
class HasItemsCheck(
    private val viewModel: ProductBrandViewModel,
) : () -> Boolean {
    /**
     * This is read at call time. It is false until at least one card is loaded.
     */
    override fun invoke(): Boolean = viewModel.cards.value.isNotEmpty()
}
