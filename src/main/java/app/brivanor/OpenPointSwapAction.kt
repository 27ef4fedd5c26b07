/*
 * Navigates to the point swap relay web view with an empty Bundle of extras, starting from the
 * helper's context rather than the Context passed in.
 */
package app.brivanor

import android.content.Context
import android.os.Bundle
import app.router.Router

/**
 * Opens the point swap relay web view.
 */
class OpenPointSwapAction(private val host: BrivaNorHelper) : (Context) -> Unit {
    override fun invoke(it: Context) {
        Router.open(context = "com.torlanix.base.router.args.PointSwapRelayWebView", extras = Bundle())
            .navigate(host.context, null)
    }
}
