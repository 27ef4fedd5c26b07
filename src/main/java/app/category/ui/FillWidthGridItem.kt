/*
 * Renders the sticky header as a full-width grid item, passing the title, filter state, sort state
 * and header view model to ProductBrandComposables.stickyHeader. HasItemsCheck lets the header ask
 * whether the sale page list has items.
 */
package app.category.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import brandinfo.FilterInfo as ProductBrandPageState
import brandinfo.SortInfo as ProductBrandSortState
import productbrand.ProductBrandStickyHeaderState
import app.brand.ProductBrandViewModel

@Suppress("KotlinFunctionalExpressionAsField")
class FillWidthGridItem(
    private val title: String,
    private val options: ProductBrandPageState,
    private val state: ProductBrandSortState,
    private val viewModel: ProductBrandStickyHeaderState,
    private val changed: Int,
    private val listViewModel: ProductBrandViewModel,
) : (LazyGridItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyGridItemScope, composer: Composer, flags: Int) {
        // Skips the group only when the flags masked with 0x51 equal 16 and the composer reports
        // that it may skip. For example, flags 0x10 give 16 and skip; flags 0x11 give 17 and draw.
        if ((flags and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The stored flags are shifted left by 3 and masked to 0x70. For example, changed 6
            // gives 48, and changed 16 gives 128 masked to 0.
            ProductBrandComposables.stickyHeader(
                null,
                title,
                options,
                state,
                viewModel,
                HasItemsCheck(listViewModel),
                composer,
                (changed shl 3) and 0x70,
                1,
            )
        }
    }
}
