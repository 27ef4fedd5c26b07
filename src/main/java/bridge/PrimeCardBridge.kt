/*
 * Passes a prime card identifier received as JSON on to analytics. PrimeCardBridge constructs a
 * PrimeCardHandler once, using the ActionEvent annotation on PrimeCardData, and hands every
 * interface method to it without change. parse decodes the JSON with a fresh Gson instance, and
 * handle forwards only primeCardId. The params string is ignored and null is returned.
 */
package bridge

import analytics.Analytics
import app.analytics.event.PrimeCardData
import com.google.gson.Gson
import jsbridge.TaskDispatcher
import bridge.BridgeMethod
import bridge.ActionEvent
import tech.cherri.tpdirect.exception.TPDEasyWalletException

public class PrimeCardBridge() : BridgeHandler<PrimeCardData> {

    /**
     * The annotation value is null when PrimeCardData lacks an ActionEvent annotation, which
     * leaves the bridge with no event name or method.
     */
    private val handler : BridgeHandler<PrimeCardData> = PrimeCardHandler(PrimeCardData::class.annotations.filterIsInstance<ActionEvent>().firstOrNull())

    override fun getEventName(): String? {
        return handler.getEventName()
    }

    override fun getMethod(): BridgeMethod? {
        return handler.getMethod()
    }

    /**
     * This forwards to an empty handler method, so the dispatcher goes unused.
     */
    override fun attach(executor: TaskDispatcher) {
        return handler.attach(executor)
    }

    @Throws(TPDEasyWalletException::class)
    override fun handle(data: PrimeCardData?, params: String?): String? {
        return handler.handle(data, params)
    }

    override fun parse(json: String): PrimeCardData? {
        return handler.parse(json)
    }

    @Throws(TPDEasyWalletException::class)
    override fun trigger(eventName: String?, data: String?): String? {
        return handler.trigger(eventName, data)
    }

    public class PrimeCardHandler(annotation: ActionEvent?) : BridgeHandler<PrimeCardData> {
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

        override fun handle(data: PrimeCardData?, params: String?): String? {
            // A null payload, such as one decoded from the JSON literal null, produces no tracking
            // call.
            if (data != null) {
                Analytics.instance.trackPrimeCard(data.primeCardId)
            }
            return null
        }

        override fun parse(json: String): PrimeCardData? {
            return Gson().fromJson(json, PrimeCardData::class.java)
        }
    }
}
