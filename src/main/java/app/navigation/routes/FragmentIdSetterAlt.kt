/*
 * Sets a FragmentNavigator's containerId to the stored value, with the same body as
 * FragmentIdSetter.
 */
package app.navigation.routes

import router.navigator.FragmentNavigator

class FragmentIdSetterAlt(
    val containerId: Int
) : (FragmentNavigator) -> Unit {
    override fun invoke(navigator: FragmentNavigator) {
        navigator.containerId = containerId
    }
}
