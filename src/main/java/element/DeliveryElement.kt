package element

import com.torlanix.data.model.salepagev2info.PayProfileType
import elements.ProductElement
import java.math.BigDecimal

/** The ways to pay for a sale page, and the order total from which its delivery is free. */
data class DeliveryElement(val payProfileTypes: List<PayProfileType>?, val freeShippingMessage: BigDecimal?) : ProductElement
