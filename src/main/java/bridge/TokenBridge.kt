/*
 * Stores and updates a payment-method token in analytics when a payment method event arrives as
 * JSON. TokenBridge builds one TokenHandler from its Context and the ActionEvent annotation on
 * PaymentMethodEvent, then forwards every interface method to it. handle fetches the analytics
 * session id and passes it, with the event's payment method, first to saveToken and then to
 * updateToken. It returns null.
 */
package bridge

import analytics.Analytics
import android.content.Context
import app.analytics.event.PaymentMethodEvent
import com.google.gson.Gson
import jsbridge.TaskDispatcher
import bridge.BridgeMethod
import bridge.ActionEvent
import tech.cherri.tpdirect.exception.TPDEasyWalletException

public class TokenBridge(context: Context) : BridgeHandler<PaymentMethodEvent> {

    /**
     * The handler holds the Context for the whole life of the bridge.
     */
    private val handler: BridgeHandler<PaymentMethodEvent> = TokenHandler(PaymentMethodEvent::class.annotations.filterIsInstance<ActionEvent>().firstOrNull(), context)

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
    override fun handle(data: PaymentMethodEvent?, params: String?): String? {
        return handler.handle(data, params)
    }

    override fun parse(json: String): PaymentMethodEvent? {
        return handler.parse(json)
    }

    @Throws(TPDEasyWalletException::class)
    override fun trigger(eventName: String?, data: String?): String? {
        return handler.trigger(eventName, data)
    }


    public class TokenHandler(annotation: ActionEvent?, private val context: Context) : BridgeHandler<PaymentMethodEvent> {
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

        override fun handle(data: PaymentMethodEvent?, params: String?): String? {
            if (data != null) {
                // The session id is read once and reused, so both calls below receive the same
                // value.
                val sessionId = Analytics.instance.sessionId()
                // Only saveToken takes the Context; updateToken gets the same payment method and
                // session id without it.
                Analytics.instance.saveToken(context, data.paymentMethod, sessionId)
                Analytics.instance.updateToken(data.paymentMethod, sessionId)
            }
            return null
        }

        override fun parse(json: String): PaymentMethodEvent? {
            return Gson().fromJson(json, PaymentMethodEvent::class.java)
        }
    }
}
