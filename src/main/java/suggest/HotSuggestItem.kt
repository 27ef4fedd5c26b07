package suggest

/** A popular search keyword the search page suggests. */
data class HotSuggestItem(val keyword: String)
