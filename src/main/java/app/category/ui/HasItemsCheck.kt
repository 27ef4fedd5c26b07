/*
 * Returns true while the view model's salePageList currently holds at least one entry.
 */
package app.category.ui

import app.brand.ProductBrandViewModel

@Suppress("KotlinFunctionalExpressionAsField")
class HasItemsCheck(
    private val viewModel: ProductBrandViewModel,
) : () -> Boolean {
    override fun invoke(): Boolean = viewModel.salePageList.value.isNotEmpty()
}
