/*
 * On each click, opens the sale page for the captured item's salePageId with the clicked view's
 * context.
 */
package app.category.ui

import android.view.View
import app.numeric.ProductCardEntity
import app.routes.RouteFactory
import navigator.PageNavigatorFactory

@Suppress("KotlinFunctionalExpressionAsField")
class NavigateOnClickListener(
    private val item: ProductCardEntity,
) : View.OnClickListener {
    override fun onClick(view: View) {
        PageNavigatorFactory.forSalePage(
            RouteFactory,
            item.salePageId,
        ).navigate(view.context, null)
    }
}
