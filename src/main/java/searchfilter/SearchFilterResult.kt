package searchfilter

/** A search result page as the category filter takes it: the chosen category and order, the page's info, its rows and the next page's token. */
data class SearchFilterResult(
    val categoryName: String?,
    val sortType: String?,
    val pageInfo: PageInfo,
    val items: List<Any>,
    val nextToken: String?,
) {
    /** How many results there are in all, and the answer's error code (0 fine, -1 failed). */
    data class PageInfo(val total: Int, val errorCode: Int)
}
