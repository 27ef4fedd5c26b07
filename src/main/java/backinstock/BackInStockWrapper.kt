package backinstock

/**
 * totalSubscribedCount equals the list size after loading and drops by one per successful cancel.
 */
data class BackInStockWrapper(
    val backInStockList: List<BackInStockInfo>?,
    val totalSubscribedCount: Int
)
