/*
 * Handles a category pick from the tree. It first runs the caller's callback with the whole item,
 * then passes only the item's id to the view model's onCategoryClick.
 */
package app.category.ui

import categoryfilter.SearchFilterCategoryItem
import productbrand.ProductBrandStickyHeaderState

@Suppress("KotlinFunctionalExpressionAsField")
class CategorySelectionHandler(
    private val onCategorySelected: (SearchFilterCategoryItem) -> Unit,
    private val viewModel: ProductBrandStickyHeaderState,
) : (SearchFilterCategoryItem) -> Unit {
    override fun invoke(categoryTreeItem: SearchFilterCategoryItem) {
        onCategorySelected(categoryTreeItem)
        viewModel.onCategoryClick(categoryTreeItem.id)
    }
}
