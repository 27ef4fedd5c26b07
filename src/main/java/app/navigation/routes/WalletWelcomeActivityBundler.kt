package app.navigation.routes

import android.os.Bundle
import app.startup.putValue
import com.torlanix.base.router.args.WalletWelcomeActivityArgs
import nyrouter.RouteInfo

class WalletWelcomeActivityBundler(val args: WalletWelcomeActivityArgs) : ((RouteInfo) -> Unit) {
    override fun invoke(info: RouteInfo) {
        Bundle().let { bundle ->
            var redirectUrl = args.redirectUrl
            // redirectUrl is stored under the same-named key; each invocation builds a fresh
            // Bundle.
            putValue(String::class.javaObjectType, bundle, redirectUrl, "redirectUrl")
            info.withBundle(bundle)
        }
    }
}
