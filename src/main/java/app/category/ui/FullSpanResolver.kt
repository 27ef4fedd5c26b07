/*
 * Sets a promotion's span from the scope alone. The promotion argument is ignored, so every
 * promotion gets maxLineSpan columns.
 */
package app.category.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import productbrand.ProductBrandPromotion

/**
 * 廣告佔滿整排。
 */
object FullSpanResolver : (LazyGridItemSpanScope, ProductBrandPromotion) -> GridItemSpan {
    override fun invoke(
        scope: LazyGridItemSpanScope,
        promotion: ProductBrandPromotion,
    ): GridItemSpan = GridItemSpan(scope.maxLineSpan)
}
