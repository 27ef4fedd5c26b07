/*
 * Draws the filter bar by passing the title, filter state, flags and enabled check to
 * ProductBrandComposables.filterBar. Bit 0 of changed is always set, so 0 becomes 1.
 */
package app.category.ui

import androidx.compose.runtime.Composer
import brandinfo.FilterInfo as ProductBrandPageState

@Suppress("KotlinFunctionalExpressionAsField")
class ProductBrandFilterComposable(
    private val title: String,
    private val filterState: ProductBrandPageState,
    private val flags: Int,
    private val isEnabled: () -> Boolean,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        ProductBrandComposables.filterBar(
            title,
            filterState,
            flags,
            isEnabled,
            composer,
            changed or 1,
        )
    }
}
