package suggest

/** The search page's row of popular keywords. */
data class HotSuggestWrapper(val data: List<HotSuggestItem>)
