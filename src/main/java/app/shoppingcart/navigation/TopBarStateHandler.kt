/*
 * Bridge handler through which the page sets the top bar's back icon and back action. parse reads
 * a HeaderBackActionEvent from JSON. handle writes its icon into activity.backState and its action
 * into the activity's BackActionHandler.
 */
package app.shoppingcart.navigation

import bridge.ActionEvent
import bridge.BridgeHandler
import bridge.BridgeMethod
import com.google.gson.Gson
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import app.header.BackAction
import app.header.BackIcon
import app.header.HeaderBackActionEvent
import jsbridge.TaskDispatcher

class TopBarStateHandler(
    event : ActionEvent?,
    private val activity : ShoppingCartV2Activity
) : BridgeHandler<Any?> {

    private val eventName = event?.eventName
    private val method = event?.method

    override fun attach(executor: TaskDispatcher) {}

    override fun handle(result: Any?, payload: String?): String? {
        // A null result or a missing field resets to BackIcon.Back and BackAction.JsiBack; a
        // non-null result of another type fails the cast. The reply is always null.
        val page = result as HeaderBackActionEvent?
        activity.backState.value = page?.icon ?: BackIcon.Back
        activity.backPressHandler.onHandleBackAction(page?.action ?: BackAction.JsiBack)
        return null
    }

    override fun getEventName(): String? {
        return eventName
    }

    override fun getMethod(): BridgeMethod? {
        return method
    }

    override fun parse(json: String): Any? {
        return Gson().fromJson(json, HeaderBackActionEvent::class.java)
    }
}
