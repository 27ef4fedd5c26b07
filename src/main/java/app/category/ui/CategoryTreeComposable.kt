/*
 * Draws the category tree selector by forwarding the view model, enabled flag and click callback
 * to ProductBrandComposables.categoryTreeSelector. Bit 0 is always set on the change flags, so 2
 * becomes 3.
 */
package app.category.ui

import androidx.compose.runtime.Composer
import categoryfilter.SearchFilterCategoryItem
import productbrand.ProductBrandStickyHeaderState

@Suppress("KotlinFunctionalExpressionAsField")
class CategoryTreeComposable(
    private val viewModel: ProductBrandStickyHeaderState,
    private val isEnabled: Boolean,
    private val onCategoryClick: (SearchFilterCategoryItem) -> Unit,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        ProductBrandComposables.categoryTreeSelector(
            viewModel,
            isEnabled,
            onCategoryClick,
            composer,
            changed or 1,
        )
    }
}
