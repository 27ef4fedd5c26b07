package app.navigation.routes

import com.torlanix.module.login.LoginMainActivity
import com.torlanix.module.login.checksum.LoginChecksumFragment
import com.torlanix.nineyirouter.RouteNames
import com.torlanix.nineyirouter.routeargs.argsgen.LoginMainActivityArgs
import routebuilder.RouteBuilder
import routeargs.NoArgs
import routing.Route
import kotlin.reflect.KClass

/** The login screen (RouteFactory.createLoginRedirectRoute), where LoginInterceptor sends a logged-out member. */
object LoginMainActivityRoute : Route {
    override fun getKey() = RouteNames.routingLoginMainActivity
    override fun getArgsClass(): KClass<*> = LoginMainActivityArgs::class
    override fun getInterceptorNames(): List<String> = emptyList()
}

/** The SMS verification step of the login (RouteFactory.createPhoneVerifyRoute). */
object LoginChecksumFragmentRoute : Route {
    override fun getKey() = RouteNames.routingLoginChecksumFragment
    override fun getArgsClass(): KClass<*> = NoArgs::class
    override fun getInterceptorNames(): List<String> = emptyList()
}

object LoginMainActivityRegistrar : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) = builder.register(LoginMainActivity::class.java.name, LoginMainActivityRoute)
}

object LoginChecksumFragmentRegistrar : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) = builder.register(LoginChecksumFragment::class.java.name, LoginChecksumFragmentRoute)
}
