/*
 * Keeps the back action last set by the page and performs back navigation against the view model's
 * web view.
 */
package app.shoppingcart.navigation

import melnolor.state.MelnoLorViewModel
import app.header.BackAction

class BackActionHandler(val viewModel: MelnoLorViewModel) {

    /**
     * Starts as JsiBack and changes only through onHandleBackAction.
     */
    var backAction : BackAction = BackAction.JsiBack
        private set

    fun onHandleBackAction(action : BackAction){
        this.backAction = action
    }

    /**
     * Steps back in the web view's history when a web view exists and can go back; with no view,
     * no web view or no history, it calls invoke instead.
     */
    fun goBackOrInvoke(invoke: () -> Unit) {
        val handled = when (val webView = viewModel.view?.webView) {
            null -> false
            else -> {
                if (webView.canGoBack()) {
                    webView.goBack()
                    true
                } else {
                    false
                }
            }
        }
        if (!handled) invoke()
    }

    companion object {
        /** A native back: the web page's history first, else [invoke]. */
        fun performNativeBack(handler: BackActionHandler, invoke: () -> Unit) = handler.goBackOrInvoke(invoke)
    }
}
