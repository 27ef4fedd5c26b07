package suggest

import searchitem.SearchHotSuggestItem

/** The search page's row of popular keywords: their tags in one row. */
class HotSuggestWrapper(items: List<HotSuggestItem>) : SearchHotSuggestItem(items.map { it.keyword })
