/*
 * Supplies product card views for the grid and reuses pooled views where it can. The display mode
 * is read on each call: with no mode it builds a fresh view without pooling. With a mode it takes
 * the first pooled view of that mode that is not attached to a window, or builds one through
 * ProductCardViewFactory and registers it in the pool.
 */
package app.category.ui

import android.content.Context
import android.view.View
import androidx.compose.runtime.State
import viewpool.ViewPool

@Suppress("KotlinFunctionalExpressionAsField")
class CachedViewProvider(
    private val displayMode: State<CouponResult?>,
    private val viewPool: ViewPool,
) : (Context) -> View {
    override fun invoke(context: Context): View {
        val couponResult = displayMode.value
        val viewFactory = ProductCardViewFactory(context, displayMode)

        if (couponResult == null) {
            return viewFactory()
        }

        // A pooled view counts as free only while detached, so a view still on screen is never
        // handed out twice.
        val availableView = viewPool.pooledViews.firstOrNull {
            it.displayMode == couponResult && it.view.isAttachedToWindow.not()
        }

        return if (availableView != null) {
            availableView.view
        } else {
            val newAndroidView = viewFactory()
            // New views go into the pool under the current mode, so later calls with the same mode
            // can reuse them once detached.
            viewPool.pooledViews.add(ViewPool.PooledView(couponResult, newAndroidView))
            newAndroidView
        }
    }
}
