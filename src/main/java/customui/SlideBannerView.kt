package customui

import android.content.Context
import android.content.Intent
import app.navigation.routes.BarcodeScannerRoute
import app.routes.RouteFactory
import com.torlanix.data.model.customui.NavigationAction
import com.torlanix.nineyirouter.NyRouter
import wallet.PageType
import wallet.PageTypeCallback

/**
 * Carries out a custom-UI section's action: the barcode scanner opens by its route, a wallet
 * action goes to [navigate]'s wallet callback, a custom URL opens outside the app.
 */
class SlideBannerView(private val context: Context) {

    fun navigate(action: NavigationAction, url: String?, walletCallback: PageTypeCallback?) {
        when (action) {
            NavigationAction.NavToBarcodeScanner -> NyRouter.build(BarcodeScannerRoute.key).navigate(context)
            NavigationAction.NavToWallet -> walletCallback?.onPageSelected(PageType.Home)
            NavigationAction.NavToCustomUrl -> if (!url.isNullOrEmpty()) {
                RouteFactory.createExternalRoute(url, flags = Intent.FLAG_ACTIVITY_NEW_TASK, action = Intent.ACTION_VIEW).navigate(context)
            }
            NavigationAction.None -> {}
        }
    }

    /** The name analytics know an action by; custom URLs and no action have none. */
    fun getActionName(action: NavigationAction): String? = when (action) {
        NavigationAction.NavToCustomUrl, NavigationAction.None -> null
        else -> action.name
    }
}
