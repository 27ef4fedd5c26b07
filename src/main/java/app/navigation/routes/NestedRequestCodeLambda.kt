/*
 * Adds a FragmentRequestCodeLambda that carries code to the RouteInfo as a setter.
 */
package app.navigation.routes

import com.torlanix.nineyirouter.RouteInfo

class NestedRequestCodeLambda(val code: Int) : (RouteInfo) -> Unit {
    override fun invoke(info: RouteInfo) {
        info.addSetter(FragmentRequestCodeLambda(code))
    }
}
