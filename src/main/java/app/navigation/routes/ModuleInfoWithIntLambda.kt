/*
 * Wraps code in a FragmentIdSetterAlt and adds it to the RouteInfo as a setter.
 */
package app.navigation.routes

import com.torlanix.nineyirouter.RouteInfo

class ModuleInfoWithIntLambda(val code: Int) : (RouteInfo) -> Unit {
    override fun invoke(info: RouteInfo) {
        info.addSetter(FragmentIdSetterAlt(code))
    }
}
