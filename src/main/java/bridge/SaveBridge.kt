/*
 * Records e-commerce purchase events sent as JSON through analytics, which here needs an Android
 * Context. SaveBridge takes the Context in its constructor and gives it to the single SaveHandler
 * it builds, along with the ActionEvent annotation read from EcommercePurchaseEvent. All interface
 * calls are then forwarded to that handler. handle passes the Context and the whole decoded event
 * to trackEcommercePurchase and returns null.
 */
package bridge

import analytics.Analytics
import android.content.Context
import app.analytics.event.EcommercePurchaseEvent
import com.google.gson.Gson
import jsbridge.TaskDispatcher
import bridge.BridgeMethod
import bridge.ActionEvent
import tech.cherri.tpdirect.exception.TPDEasyWalletException

public class SaveBridge(context : Context) : BridgeHandler<EcommercePurchaseEvent> {

    private val handler: BridgeHandler<EcommercePurchaseEvent> = SaveHandler(EcommercePurchaseEvent::class.annotations.filterIsInstance<ActionEvent>().firstOrNull(), context)

    override fun getEventName(): String? {
        return handler.getEventName()
    }

    override fun getMethod(): BridgeMethod? {
        return handler.getMethod()
    }

    override fun attach(executor: TaskDispatcher) {
        return handler.attach(executor)
    }

    @Throws(TPDEasyWalletException::class)
    override fun handle(data: EcommercePurchaseEvent?, params: String?): String? {
        return handler.handle(data, params)
    }

    override fun parse(json: String): EcommercePurchaseEvent? {
        return handler.parse(json)
    }

    @Throws(TPDEasyWalletException::class)
    override fun trigger(eventName: String?, data: String?): String? {
        return handler.trigger(eventName, data)
    }


    /**
     * The handler keeps the Context for as long as it exists, because every handle call needs it.
     */
    public class SaveHandler(annotation: ActionEvent?, private val context: Context) : BridgeHandler<EcommercePurchaseEvent> {
        private val eventName: String? = annotation?.eventName

        private val method: BridgeMethod? = annotation?.method


        override fun getEventName(): String? {
            return eventName
        }

        override fun getMethod(): BridgeMethod? {
            return method
        }

        override fun attach(executor: TaskDispatcher) {
        }

        override fun handle(data: EcommercePurchaseEvent?, params: String?): String? {
            if (data != null) {
                // This call is skipped for a null event, so trackEcommercePurchase is never called
                // with a null purchase.
                Analytics.instance.trackEcommercePurchase(context, data)
            }
            return null
        }

        /**
         * A new Gson instance is created on each parse call.
         */
        override fun parse(json: String): EcommercePurchaseEvent? {
            return Gson().fromJson(json, EcommercePurchaseEvent::class.java)
        }
    }
}
