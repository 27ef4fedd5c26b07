/*
 * Fills a RouteInfo's arguments with a new Bundle that holds only sendToCartCode from the given
 * args.
 */
package app.navigation.routes

import android.os.Bundle
import com.torlanix.nineyirouter.RouteInfo
import app.startup.BundleWriter
import com.torlanix.base.router.args.BrivaNorSettingActivityArgs

class BrivaNorSettingBundleLambda(val args: BrivaNorSettingActivityArgs) : (RouteInfo) -> Unit {
    override fun invoke(info: RouteInfo) {
        val bundle = Bundle()
        // Readers of the bundle must use the same "sendToCartCode" key string.
        BundleWriter.put(Bundle::class.java, bundle, args.sendToCartCode, "sendToCartCode")
        info.setArguments(bundle)
    }
}
