/*
 * When invoked, copies the ContentRedirectActivityArgs into a RouteInfo by turning them into a
 * Bundle with toBundle.
 */
package app.navigation.routes

import com.torlanix.base.router.args.ContentRedirectActivityArgs
import com.torlanix.nineyirouter.RouteInfo

class ContentRedirectInfoLambda(
    val args: ContentRedirectActivityArgs
) : (RouteInfo) -> Unit {
    override fun invoke(info: RouteInfo) {
        info.setArguments(args.toBundle())
    }
}
