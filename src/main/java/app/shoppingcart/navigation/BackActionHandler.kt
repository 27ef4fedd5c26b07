package app.shoppingcart.navigation

import melnolor.state.MelnoLorViewModel
import app.header.BackAction

class BackActionHandler(private val controller: MelnoLorViewModel) {

    private var backAction : BackAction = BackAction.JsiBack

    fun onHandleBackAction(action : BackAction){
        this.backAction = action
    }

    /**
     * Goes back in web view history if it can. With no view, no web view or no history, runs
     * invoke instead.
     */
    fun goBackOrInvoke(invoke: () -> Unit) {
        val handled = when (val webView = controller.view?.webView) {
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
}
