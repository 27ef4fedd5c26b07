/*
 * Relays completed-order data sent as JSON to order tracking in analytics. OrderBridge holds one
 * OrderHandler, created at construction with the ActionEvent annotation read from OrderData, and
 * every override simply forwards to it. handle passes seven order fields to trackOrder. A null
 * order is ignored, and the result is always null.
 */
package bridge

import analytics.Analytics
import app.analytics.event.OrderData
import com.google.gson.Gson
import jsbridge.TaskDispatcher
import bridge.BridgeMethod
import bridge.ActionEvent
import tech.cherri.tpdirect.exception.TPDEasyWalletException

public class OrderBridge : BridgeHandler<OrderData> {

    /**
     * The annotation is read through Kotlin reflection once per OrderBridge instance, not on each
     * call.
     */
    private val handler: BridgeHandler<OrderData> = OrderHandler(OrderData::class.annotations.filterIsInstance<ActionEvent>().firstOrNull())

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
    override fun handle(data: OrderData?, params: String?): String? {
        return handler.handle(data, params)
    }

    override fun parse(json: String): OrderData? {
        return handler.parse(json)
    }

    @Throws(TPDEasyWalletException::class)
    override fun trigger(eventName: String?, data: String?): String? {
        return handler.trigger(eventName, data)
    }


    public class OrderHandler(annotation: ActionEvent?) : BridgeHandler<OrderData> {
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

        override fun handle(data: OrderData?, params: String?): String? {
            if (data != null) {
                // The arguments are positional, so reordering them here changes which value
                // trackOrder receives in each slot.
                Analytics.instance.trackOrder(
                    data.orderId,
                    data.payTypeName,
                    data.shippingTypeName,
                    data.totalPayment,
                    data.totalQty,
                    data.shippingFee,
                    data.transactionId
                )
            }
            return null
        }

        override fun parse(json: String): OrderData? {
            return Gson().fromJson(json, OrderData::class.java)
        }
    }
}
