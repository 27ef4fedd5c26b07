/*
 * A function object that, when invoked with a RouteInfo, copies args.redirectUrl into a new Bundle
 * under the key "redirectUrl" and hands that bundle to the RouteInfo.
 */
package app.navigation.routes

import android.os.Bundle
import app.startup.BundleWriter.put as putValue
import com.torlanix.base.router.args.WalletWelcomeActivityArgs
import com.torlanix.nineyirouter.RouteInfo

class WalletWelcomeActivityBundler(val args: WalletWelcomeActivityArgs) : ((RouteInfo) -> Unit) {
    override fun invoke(info: RouteInfo) {
        Bundle().let { bundle ->
            var redirectUrl = args.redirectUrl
            // The arguments are passed in order: the value's String class, the bundle, the value
            // and its key.
            putValue(String::class.javaObjectType, bundle, redirectUrl, "redirectUrl")
            info.withBundle(bundle)
        }
    }
}
