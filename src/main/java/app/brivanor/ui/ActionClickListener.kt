/*
 * Opens one of three destinations for a fixed action code: 0 opens the jaltaDex route, 1 opens the
 * product-brand navigator action, and any other value, negatives included, opens the stamp-point
 * web page route by its class-name string.
 */
package app.brivanor.ui

import android.view.View
import app.brivanor.ui.MemberCardViewHolder2
import app.routes.RouteFactory
import app.navigation.routes.jaltaDex
import app.navigation.ProductBrandNavigator
import routing.RouterHelper

class ActionClickListener(
    private val owner: MemberCardViewHolder2,
    private val action: Int,
) : View.OnClickListener {
    // action selects which page of the owner is opened
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                RouteFactory.jaltaDex().navigate(owner.context, null)
            }

            1 -> {
                // This branch takes its context from owner.itemView, while the other two branches
                // pass owner.context.
                ProductBrandNavigator.createAction(null).navigate(owner.itemView.context)
            }

            else -> {
                RouterHelper.route("com.torlanix.base.router.args.StampPointPageWebFragment")
                    .navigate(owner.context, null)
            }
        }
    }
}
