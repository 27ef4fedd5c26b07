/*
 * Chooses a product card's grid span from the shared display mode. The index and item do not
 * affect the result.
 */
package app.category.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.runtime.State
import app.numeric.ProductCardEntity

@Suppress("KotlinFunctionalExpressionAsField")
class GridSpanResolver(
    private val displayMode: State<CouponResult?>,
) : (LazyGridItemSpanScope, Int, ProductCardEntity) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int, item: ProductCardEntity): GridItemSpan =
        GridItemSpan(
            when (displayMode.value) {
                // Only Grid mode puts several cards on a row, one column each. List, Big and a
                // null mode all take maxLineSpan, which gives one card per row.
                CouponResult.Grid -> 1
                else -> scope.maxLineSpan
            },
        )
}
