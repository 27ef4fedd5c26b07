package categoryfilter

/** A category of the search filter's tree: its products [count] and its sub-categories. */
data class SearchFilterCategoryItem(
    val id: Int,
    val name: String,
    val count: Int,
    val children: List<SearchFilterCategoryItem>,
)
