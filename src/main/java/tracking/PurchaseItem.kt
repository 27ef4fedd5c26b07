package tracking

/** One sale page of an order, as the analytics track purchases. */
data class PurchaseItem(val salePageId: Long?, val price: Number?, val quantity: Long?)
