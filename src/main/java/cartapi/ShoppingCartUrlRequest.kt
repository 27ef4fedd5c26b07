/*
 * Stores the verifyOnResume flag of the page's BridgeHostEvent in the shared ShoppingCartJsState,
 * which ShoppingCartUrlInterceptor reads before handing a link to another app.
 */
package cartapi

import android.app.Activity
import bridge.ActionEvent
import bridge.BridgeHandler
import bridge.BridgeMethod
import bridgehost.BridgeHostEvent
import com.google.gson.Gson
import jsbridge.TaskDispatcher

/** Keeps the page's wish to check its payment on return ([BridgeHostEvent]) in [jsState]. */
class ShoppingCartUrlRequest(
    event: ActionEvent?,
    private val activity: Activity,
    private val jsState: ShoppingCartJsState,
) : BridgeHandler<BridgeHostEvent> {
    /**
     * The name and method come from the ActionEvent given and are null when none is.
     */
    private val eventName = event?.eventName
    private val method = event?.method

    override fun getEventName(): String? = eventName
    override fun getMethod(): BridgeMethod? = method
    override fun attach(executor: TaskDispatcher) {}

    override fun handle(data: BridgeHostEvent?, params: String?): String? {
        // Missing data resets the flag to false instead of keeping an earlier true.
        jsState.verifyOnResume = data?.verifyOnResume ?: false
        return null
    }

    override fun parse(json: String): BridgeHostEvent? = Gson().fromJson(json, BridgeHostEvent::class.java)
}
