package searchpage

import categoryfilter.SearchFilterCategoryItem
import java.math.BigDecimal

/** A page of a keyword's sale pages, how many there are in all, and the categories that hold them (each with its count). */
data class SearchSalePageResult(
    val totalCount: Int,
    val salePages: List<SearchSalePage>?,
    val categories: List<SearchFilterCategoryItem>?,
)

/** A sale page a keyword found: its id, title and price. */
data class SearchSalePage(val id: Int, val title: String?, val price: BigDecimal)
