package searchitem

/** A row of the search page: its [type] picks its view, [data] is what it shows. */
abstract class SearchItem<T>(val type: Int, private val value: T) {
    open val data: T get() = value

    companion object {
        const val HEADER = 0
        const val HISTORY = 1
        const val HOT_SUGGEST = 2
        const val MORE = 3
        const val SUGGEST = 4
        const val CLEAR_HISTORY = 5
    }
}

/** A section header: 101 the search history, 102 the popular keywords. */
class SearchHeaderItem(headerType: Int) : SearchItem<Int>(HEADER, headerType)

/** A keyword searched before. */
class SearchHistoryItem(@JvmField val text: String) : SearchItem<String>(HISTORY, text)

/** The popular keywords, shown as tags in one row. */
open class SearchHotSuggestItem(@JvmField val hotSuggests: List<String>) : SearchItem<List<String>>(HOT_SUGGEST, hotSuggests)

/** Shows more or fewer history rows; [expanded] when all of them show. */
class SearchMoreItem(@JvmField var expanded: Boolean) : SearchItem<Boolean>(MORE, expanded) {
    override val data: Boolean get() = expanded
}

/** A keyword the shop suggests for the text typed so far. */
class SearchSuggestItem(@JvmField val text: String) : SearchItem<String>(SUGGEST, text)

/** A row that only reacts to a click (clearing the history). */
class SearchClickItem(type: Int) : SearchItem<Int>(type, type)
