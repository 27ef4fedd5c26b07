/*
 * Assigns the stored requestCode to the navigator's containerId; NestedRequestCodeLambda adds it
 * to a RouteInfo as a setter.
 */
package app.navigation.routes

import router.navigator.FragmentNavigator

class FragmentRequestCodeLambda(val requestCode: Int) : (FragmentNavigator) -> Unit {
    override fun invoke(navigator: FragmentNavigator) {
        navigator.containerId = requestCode
    }
}
