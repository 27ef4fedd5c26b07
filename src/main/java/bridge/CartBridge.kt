/*
 * Forwards cart data received as JSON to cart tracking in analytics. CartBridge creates a single
 * CartHandler when it is constructed and hands each interface method to it. The handler takes its
 * event name and method from the ActionEvent annotation on CartData. parse decodes the JSON with
 * Gson, and handle passes the decoded cart items on, returning null in every case.
 */
package bridge

import analytics.Analytics
import app.analytics.event.CartData
import com.google.gson.Gson
import jsbridge.TaskDispatcher
import bridge.BridgeMethod
import bridge.ActionEvent
import tech.cherri.tpdirect.exception.TPDEasyWalletException

public class CartBridge : BridgeHandler<CartData> {

    /**
     * If CartData has no ActionEvent annotation, the handler is built with null, so getEventName
     * and getMethod return null.
     */
    private val handler : BridgeHandler<CartData> = CartHandler(CartData::class.annotations.filterIsInstance<ActionEvent>().firstOrNull())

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
    override fun handle(data: CartData?, params: String?): String? {
        return handler.handle(data, params)
    }

    override fun parse(json: String): CartData? {
        return handler.parse(json)
    }

    @Throws(TPDEasyWalletException::class)
    override fun trigger(eventName: String?, data: String?): String? {
        return handler.trigger(eventName, data)
    }

    public class CartHandler(annotation: ActionEvent?) : BridgeHandler<CartData> {
        private val eventName : String? = annotation?.eventName

        private val method : BridgeMethod? = annotation?.method


        override fun getEventName(): String? {
            return eventName
        }

        override fun getMethod(): BridgeMethod? {
            return method
        }

        /**
         * This method is empty: the handler schedules nothing, so the dispatcher passed in is not
         * kept.
         */
        override fun attach(executor: TaskDispatcher) {
        }

        override fun handle(data: CartData?, params: String?): String? {
            if (data != null) {
                Analytics.instance.emarsysEventUtils?.trackCart(data.cartItems)
            }
            return null
        }

        override fun parse(json: String): CartData? {
            return Gson().fromJson(json, CartData::class.java)
        }
    }
}
