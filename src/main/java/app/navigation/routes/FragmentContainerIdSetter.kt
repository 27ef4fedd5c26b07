/*
 * Writes the stored containerId onto a FragmentNavigator; ContainerIdRouteConfigurer creates it.
 */
package app.navigation.routes

import router.navigator.FragmentNavigator

class FragmentContainerIdSetter(val containerId: Int) : (FragmentNavigator) -> Unit {
    override fun invoke(navigator: FragmentNavigator) {
        navigator.containerId = containerId
    }
}
