/*
 * Bridges a cart-viewed event arriving as JSON into an amount update for the payment listener.
 * AmountBridge builds one AmountHandler when it is constructed and passes every interface call to
 * it unchanged. The handler reads its event name and method from the ActionEvent annotation on
 * CartViewedEvent. parse turns the JSON into the event that handle uses; handle reports the total
 * payment and quantity, and it returns null in every case.
 */
package bridge

import analytics.Analytics
import app.analytics.event.CartViewedEvent
import com.google.gson.Gson
import jsbridge.TaskDispatcher
import bridge.BridgeMethod
import bridge.ActionEvent
import tech.cherri.tpdirect.exception.TPDEasyWalletException

public class AmountBridge : BridgeHandler<CartViewedEvent> {

    /**
     * The annotation lookup runs once for each bridge instance. If CartViewedEvent carries no
     * ActionEvent annotation, firstOrNull yields null, and both the event name and the method stay
     * null.
     */
    private val handler: BridgeHandler<CartViewedEvent> = AmountHandler(CartViewedEvent::class.annotations.filterIsInstance<ActionEvent>().firstOrNull())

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
    override fun handle(data: CartViewedEvent?, params: String?): String? {
        return handler.handle(data, params)
    }

    override fun parse(json: String): CartViewedEvent? {
        return handler.parse(json)
    }

    @Throws(TPDEasyWalletException::class)
    override fun trigger(eventName: String?, data: String?): String? {
        return handler.trigger(eventName, data)
    }

    public class AmountHandler(annotation: ActionEvent?) : BridgeHandler<CartViewedEvent> {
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

        override fun handle(data: CartViewedEvent?, params: String?): String? {
            if (data != null) {
                // This is a safe call, so when no payment listener is set the event is dropped
                // silently.
                Analytics.instance.paymentListener?.onAmountChanged(data.totalPayment, data.totalQty)
            }
            return null
        }

        override fun parse(json: String): CartViewedEvent? {
            return Gson().fromJson(json, CartViewedEvent::class.java)
        }
    }
}
