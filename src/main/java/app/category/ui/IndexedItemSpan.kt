/*
 * Turns a position into a span by looking up the item at that index and asking spanProvider. An
 * index outside the list throws.
 */
package app.category.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

@Suppress("KotlinFunctionalExpressionAsField")
class IndexedItemSpan(
    private val spanProvider: (LazyGridItemSpanScope, Any) -> GridItemSpan,
    private val items: List<Any>,
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan =
        spanProvider.invoke(scope, items[index])
}
