/*
 * A function object that, when invoked with a RouteInfo, copies args.barcode into a new Bundle
 * under the key "barcode" and hands that bundle to the RouteInfo.
 */
package app.navigation.routes

import android.os.Bundle
import app.startup.BundleWriter.put as putValue
import com.torlanix.base.router.args.ScanResultActivityArgs
import com.torlanix.nineyirouter.RouteInfo

class ScanResultBarcodeBundler(val args: ScanResultActivityArgs) : ((RouteInfo) -> Unit) {
    override fun invoke(info: RouteInfo) {
        // Each call makes its own Bundle that holds only the barcode entry.
        Bundle().let { bundle ->
            var barcode = args.barcode
            putValue(String::class.javaObjectType, bundle, barcode, "barcode")
            info.withBundle(bundle)
        }
    }
}
