/*
 * Draws the sort bar by forwarding the stored providers, callback and change flags to
 * ProductBrandComposables.sortBar. The composer is passed in on each call.
 */
package app.category.ui

import androidx.compose.runtime.Composer
import com.torlanix.category.CategoryOrderBy as TagOrderProvider
import sort.SortMode

@Suppress("KotlinFunctionalExpressionAsField")
class CategoryPanelComposable(
    private val categoryProvider: () -> TagOrderProvider?,
    private val isEnabled: () -> Boolean,
    private val isLoading: () -> Boolean,
    private val onResult: (SortMode) -> Unit,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        // Bit 0 of the flags is always set before forwarding. For example, changed 4 becomes 5,
        // and changed 5 stays 5.
        ProductBrandComposables.sortBar(
            categoryProvider,
            isEnabled,
            isLoading,
            onResult,
            composer,
            changed or 1,
        )
    }
}
