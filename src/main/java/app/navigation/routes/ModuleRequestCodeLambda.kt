/*
 * Sets the navigator's containerId to the stored code; PayLaterDeclarationBundleLambda adds it as
 * a RouteInfo setter.
 */
package app.navigation.routes

import router.navigator.FragmentNavigator

class ModuleRequestCodeLambda(val code: Int) : (FragmentNavigator) -> Unit {
    override fun invoke(navigator: FragmentNavigator) {
        navigator.containerId = code
    }
}
