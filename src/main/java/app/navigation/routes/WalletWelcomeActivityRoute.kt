/*
 * Registers WalletWelcomeActivity's class name, read from the class reference, with
 * WalletWelcomeRoute on the RouteBuilder passed to invoke.
 */
package app.navigation.routes

import com.torlanix.wallet.WalletWelcomeActivity
import routebuilder.RouteBuilder

object WalletWelcomeActivityRoute : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        with(builder) {
            register(
                WalletWelcomeActivity::class.java.name,
                WalletWelcomeRoute,
            )
        }
    }
}
