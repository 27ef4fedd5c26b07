package dispatch

import android.webkit.JavascriptInterface
import bridge.BridgeHandler
import bridge.BridgeMethod
import bridge.RequestQueue
import com.google.gson.Gson
import jsbridge.JsTaskPayload
import jsbridge.TaskDispatcher

/**
 * The receivers of a web page, with the dispatcher that runs their scripts. It is the page's
 * JavaScript interface: the page calls one function a bridge method with a [JsTaskPayload] JSON,
 * and the receiver of that method and event type answers it.
 */
class RequestDispatcher(val coordinator: TaskDispatcher) : RequestQueue {
    override val receivers: MutableList<BridgeHandler<*>> = mutableListOf()

    /** The answer of the receiver for [method] and the payload's event type; null when none takes it. */
    fun receive(method: BridgeMethod, json: String?): String? {
        val payload = Gson().fromJson(json ?: return null, JsTaskPayload::class.java) ?: return null
        val receiver = receivers.firstOrNull { it.getMethod() == method && it.getEventName() == payload.eventType }
            ?: return null
        receiver.attach(coordinator)
        return receiver.trigger(payload.requestCode, payload.data?.toString())
    }

    @JavascriptInterface
    fun TriggerApp(json: String?): String? = receive(BridgeMethod.TriggerApp, json)

    @JavascriptInterface
    fun Tracking(json: String?): String? = receive(BridgeMethod.Tracking, json)

    @JavascriptInterface
    fun SetApp(json: String?): String? = receive(BridgeMethod.SetApp, json)

    companion object {
        /** The name the page finds this interface under (window.TorlanixApp). */
        const val JS_NAME = "TorlanixApp"
    }
}
