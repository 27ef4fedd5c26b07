package filtermodel

/**
 * The list that the product filter panel (com.torlanix.productfilter.ProductFilterFragment) applies
 * to: it offers the panel's rows and takes the choice made in them.
 */
interface ProductFilterListener {
    /** The tag groups and the price range to choose from, the current choice marked; null when they can't be had. */
    suspend fun loadFilterItems(): List<FilterItem>?

    /** Applies the chosen tags ([tags]: a group's key to its chosen tag values) and price range ("" for no bound). */
    fun onFilterChanged(tags: Map<String, List<String>>, lowerPrice: String, upperPrice: String)
}

/** A screen that hosts the filter panel and hands it the list it applies to. */
interface ProductFilterListenerProvider {
    fun getFilterListener(): ProductFilterListener?
}
