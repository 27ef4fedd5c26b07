/*
 * Sets a FragmentNavigator's containerId to the stored value; FragmentIdProvider hands it to
 * RouteInfo.
 */
package app.navigation.routes

import router.navigator.FragmentNavigator

class FragmentIdSetter(
    val containerId: Int
) : (FragmentNavigator) -> Unit {
    override fun invoke(navigator: FragmentNavigator) {
        navigator.containerId = containerId
    }
}
