/*
 * Turns checkout-progress events sent as JSON into checkout tracking in analytics. ChargeBridge
 * wraps one ChargeHandler, built at construction from the ActionEvent annotation on
 * CheckoutProgressEvent, and passes every call straight through. handle converts the event's step
 * to an Int and reports it along with the title and version. It returns null whether or not
 * anything was tracked.
 */
package bridge

import analytics.Analytics
import app.analytics.event.CheckoutProgressEvent
import com.google.gson.Gson
import jsbridge.TaskDispatcher
import bridge.BridgeMethod
import bridge.ActionEvent
import tech.cherri.tpdirect.exception.TPDEasyWalletException

public class ChargeBridge : BridgeHandler<CheckoutProgressEvent> {

    private val handler : BridgeHandler<CheckoutProgressEvent> = ChargeHandler(CheckoutProgressEvent::class.annotations.filterIsInstance<ActionEvent>().firstOrNull())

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
    override fun handle(data: CheckoutProgressEvent?, params: String?): String? {
        return handler.handle(data, params)
    }

    override fun parse(json: String): CheckoutProgressEvent? {
        return handler.parse(json)
    }

    @Throws(TPDEasyWalletException::class)
    override fun trigger(eventName: String?, data: String?): String? {
        return handler.trigger(eventName, data)
    }

    public class ChargeHandler(annotation : ActionEvent?) : BridgeHandler<CheckoutProgressEvent>{
        private val eventName : String? = annotation?.eventName

        private val method : BridgeMethod? = annotation?.method


        override fun getEventName(): String? {
            return eventName
        }

        override fun getMethod(): BridgeMethod? {
            return method
        }

        override fun attach(executor: TaskDispatcher) {
        }

        override fun handle(data: CheckoutProgressEvent?, params: String?): String? {
            if (data != null) {
                // A null step skips tracking entirely, even when the title and version are
                // present.
                data.step?.toInt()?.let {
                    Analytics.instance.trackCheckout(
                        it,
                        data.title,
                        data.ver
                    )
                }
            }
            return null
        }

        /**
         * Gson returns null for a JSON null literal, and it throws on malformed input instead of
         * returning null.
         */
        override fun parse(json: String): CheckoutProgressEvent? {
            return Gson().fromJson(json, CheckoutProgressEvent::class.java)
        }
    }
}
