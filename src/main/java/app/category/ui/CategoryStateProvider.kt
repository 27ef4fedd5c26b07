/*
 * Reads holder.categoryProvider.value again on every call, so callers always get the current order
 * provider.
 */
package app.category.ui

import com.torlanix.category.CategoryOrderBy as TagOrderProvider
import brandinfo.SortInfo as ProductBrandSortState

@Suppress("KotlinFunctionalExpressionAsField")
class CategoryStateProvider(
    private val holder: ProductBrandSortState,
) : () -> TagOrderProvider {
    override fun invoke(): TagOrderProvider = holder.categoryProvider.value
}
