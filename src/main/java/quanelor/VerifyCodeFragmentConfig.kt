/*
 * Fragment navigation settings applied through RouteInfoConfig: they set the back stack name and
 * use the add-to-stack transition mode.
 */
package quanelor

import router.navigator.FragmentNavigator

object VerifyCodeFragmentConfig : (FragmentNavigator) -> Unit {
    override fun invoke(routeInfo: FragmentNavigator) {
        routeInfo.apply {
            backStackName = "VerifyCodeFragment"
            transitionMode = FragmentNavigator.TransitionMode.AddStack
        }
    }
}
