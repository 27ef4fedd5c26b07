/*
 * Forwards a chosen sort mode unchanged to the sort state holder's onSortModeClick.
 */
package app.category.ui

import brandinfo.SortInfo as ProductBrandSortState
import sort.SortMode

@Suppress("KotlinFunctionalExpressionAsField")
class ItemClickForwarder(
    private val holder: ProductBrandSortState,
) : (SortMode) -> Unit {
    override fun invoke(sortMode: SortMode) {
        holder.onSortModeClick(sortMode)
    }
}
