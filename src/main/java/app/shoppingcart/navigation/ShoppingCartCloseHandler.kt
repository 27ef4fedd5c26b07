/*
 * Bridge handler that closes the cart screen when the page sends its close event. parse turns the
 * JSON into a CloseWebViewEvent, and handle finishes the activity whatever the event holds and
 * returns null as the reply.
 */
package app.shoppingcart.navigation

import app.bridge.events.CloseWebViewEvent
import bridge.ActionEvent
import bridge.BridgeHandler
import bridge.BridgeMethod
import com.google.gson.Gson
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import jsbridge.TaskDispatcher

class ShoppingCartCloseHandler(
    event: ActionEvent?,
    private val activity : ShoppingCartV2Activity
) : BridgeHandler<Any?> {

    /**
     * Name and method are copied once from the triggering event; a null event leaves both null.
     */
    private val eventName : String? = event?.eventName
    private val method : BridgeMethod? = event?.method

    override fun attach(executor: TaskDispatcher) {}

    override fun handle(result: Any?, name: String?): String? {
        val page = result as CloseWebViewEvent?
        activity.finish()
        return null
    }

    override fun getEventName(): String? {
        return eventName
    }

    override fun getMethod(): BridgeMethod? {
        return method
    }

    override fun parse(json: String): Any? {
        return Gson().fromJson(json, CloseWebViewEvent::class.java)
    }
}
