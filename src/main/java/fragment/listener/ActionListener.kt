package fragment.listener

import android.content.Context
import app.listitems.ItemClickListener
import app.routes.RouteFactory
import com.torlanix.category.SalePageListFragment
import navigator.PageNavigatorFactory

/**
 * A functional interface ([ItemClickListener]) with two modes of operation:
 *
 *  1. target = Fragment
 *  Build a route for the clicked item and navigate to it from the Fragment's activity.
 *
 *  2. target = Context
 *  Build a route for the clicked item and navigate to it from the Context.
 */
class ActionListener private constructor(
    val kind: Int,
    val target: Any
) : ItemClickListener {
    /**
     * The public constructors fix kind to the target's type, so the casts in onItemClick always
     * match.
     */
    constructor(target: SalePageListFragment): this(0, target)
    constructor(target: Context): this(1, target)
    override fun onItemClick(tabSequence: Int, tabTitle: String, salePageSequence: Int) {
        when(kind) {
            0 -> (target as SalePageListFragment).run {
                // Navigates from the fragment's host activity, which is null while the fragment is
                // detached.
                PageNavigatorFactory.buildRoute(RouteFactory, tabSequence).navigate(activity, null)
            }
            else -> (target as Context).run {
                PageNavigatorFactory.buildRouteWithOptions(RouteFactory, tabSequence, false, 2)
                    .navigate(this, null)
            }
        }
    }
}
