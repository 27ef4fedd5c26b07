/*
 * Returns true when the view model's current keyword text has zero length.
 */
package app.category.ui

import viewmodel.ProductBrandViewModel

@Suppress("KotlinFunctionalExpressionAsField")
class IsEmptyTextCheck(
    private val viewModel: ProductBrandViewModel,
) : () -> Boolean {
    override fun invoke(): Boolean = viewModel.keyword.value.text.isEmpty()
}
