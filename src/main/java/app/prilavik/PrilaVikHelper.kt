/*
 * Shared actions for the list: notifying registered listeners on teardown, and opening a sale page
 * through a navigator built from the page's id, code and kind.
 */
package app.prilavik

import android.app.Activity
import app.navigator.createNavigator
import app.routes.RouteFactory
import com.torlanix.data.model.shoppingcart.prilavik.SalePage

open class PrilaVikHelper {

    var listeners: MutableList<PrilaVikComponent.PrilaVikComponentListener?> = mutableListOf()

    fun destroyAll() {
        // Null entries are skipped; the list is kept, so a second call notifies the same listeners
        // again.
        listeners.forEach {
            it?.onDestroy()
        }
    }

    fun openSalePage(activity: Activity, salePage: SalePage) {
        val pageNavigator = RouteFactory.createNavigator(
            salePage.id,
            salePage.code,
            true,
            salePage.salePageKindDef
        )
        pageNavigator.navigate(activity, null)
    }
}
