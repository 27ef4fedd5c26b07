/*
 * Reads the login screen's arguments back from its Bundle into one value.
 */
package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle
import com.torlanix.nineyirouter.RouteMeta

/** The login screen's arguments, as RouteFactory.createLoginRedirectRoute writes them (LoginRedirectArgs). */
data class LoginMainActivityArgs(
    val routeMeta: RouteMeta? = null,
    val realFragmentName: String? = null,
    val realScheme: String? = null,
    val realArguments: Bundle? = null,
    val authToken: String? = null,
    val redirectUrl: String? = null,
) {
    companion object {
        /**
         * Each field is read under its own key, with routeMeta under afterfDestination rebuilt
         * through RouteMeta's CREATOR, and any key that is absent gives null.
         */
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle) = LoginMainActivityArgs(
            bundle.getParcelable("afterfDestination"),
            bundle.getString("realFragmentName"),
            bundle.getString("realScheme"),
            bundle.getBundle("realArguments"),
            bundle.getString("authToken"),
            bundle.getString("redirectUrl"),
        )
    }
}
