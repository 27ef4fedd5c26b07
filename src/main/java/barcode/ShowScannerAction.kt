/*
 * Asks the route to open an activity configured by OpenScannerAction.
 */
package barcode

import com.torlanix.nineyirouter.RouteInfo

object ShowScannerAction : (RouteInfo) -> Unit {
    override fun invoke(navigator: RouteInfo) {
        navigator.activity(OpenScannerAction)
    }
}
