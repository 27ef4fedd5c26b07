package backinstock

/**
 * totalSubscribedCount equals the list size after loading and drops by one per successful cancel.
 */
data class BackInStockWrapper(
    val backInStockList: List<BackInStockInfo>?,
    val totalSubscribedCount: Int
) {
    // The management list (ChangeObserver kind 11) reads the count and rows under these names.
    val totalCount: Int get() = totalSubscribedCount
    val items: List<BackInStockInfo>? get() = backInStockList
}
