package searchfilter

import categoryfilter.SearchFilterCategoryItem

/** The categories of a search result, with the result's product count. */
data class SearchFilterCategoryData(val totalCount: Int, val categories: List<SearchFilterCategoryItem>)
