/*
 * Supplies the argument Bundle for the login-redirect route. Each invocation builds a new Bundle
 * and writes the six constructor values, any of which may be null, through BundleWriter under
 * fixed keys. RouteFactory.createLoginRedirectRoute passes an instance to bundle(), so readers
 * must use these exact key strings.
 */
package app.routes

import android.os.Bundle
import app.startup.BundleWriter
import com.torlanix.nineyirouter.RouteMeta

class LoginRedirectArgs(
    private val afterDestination: RouteMeta?,
    private val realFragmentName: String?,
    private val realScheme: String?,
    private val realArguments: Bundle?,
    private val authToken: String?,
    private val redirectUrl: String?,
) : () -> Bundle {
    override fun invoke(): Bundle {
        return Bundle().apply {
            BundleWriter.put(RouteMeta::class.java, this, afterDestination, "afterfDestination")
            BundleWriter.put(String::class.java, this, realFragmentName, "realFragmentName")
            BundleWriter.put(String::class.java, this, realScheme, "realScheme")
            BundleWriter.put(Bundle::class.java, this, realArguments, "realArguments")
            BundleWriter.put(String::class.java, this, authToken, "authToken")
            BundleWriter.put(String::class.java, this, redirectUrl, "redirectUrl")
        }
    }
}
