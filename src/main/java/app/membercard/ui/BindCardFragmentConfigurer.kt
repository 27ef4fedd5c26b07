/*
 * Configures a fragment navigator to add the bind-card fragment onto a back stack named
 * MemberBindCardFragment.
 */
package app.membercard.ui

import router.navigator.FragmentNavigator

object BindCardFragmentConfigurer : (FragmentNavigator) -> Unit {
    override fun invoke(navigator: FragmentNavigator) {
        navigator.backStackName = "MemberBindCardFragment"
        navigator.transitionMode = FragmentNavigator.TransitionMode.AddStack
    }
}
