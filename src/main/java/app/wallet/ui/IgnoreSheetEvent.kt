package app.wallet.ui

import com.garravio.sdk.wallet.ResultRoute

/**
 * Sheet event handler that drops every route, so no navigation happens.
 */
object IgnoreSheetEvent : (ResultRoute) -> Unit {
    // Intentionally ignores the route
    override fun invoke(route: ResultRoute) {
    }
}
