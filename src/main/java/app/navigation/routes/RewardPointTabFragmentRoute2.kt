/*
 * Registers RewardPointTabFragment's class name, taken from the class reference, with
 * RewardPointTabFragmentRoute on the RouteBuilder passed to invoke.
 */
package app.navigation.routes

import com.torlanix.reward.RewardPointTabFragment
import routebuilder.RouteBuilder

object RewardPointTabFragmentRoute2 : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        with(builder) {
            register(
                RewardPointTabFragment::class.java.name,
                RewardPointTabFragmentRoute,
            )
        }
    }
}
