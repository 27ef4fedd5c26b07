/*
 * Callback that opens the sale page for the integer it receives, using the owner's context.
 */
package app.salepage.ui

import app.routes.RouteFactory
import router.toSalePage

class OpenProductLambda(private val owner: ProductViewHolder) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        RouteFactory.toSalePage(p1).navigate(owner.context, null)
    }

}
