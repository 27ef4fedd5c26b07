package app.brand

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import java.math.BigDecimal

/** One tag (a key of a tag group) a brand's sale pages can be filtered by. */
data class FilterTag(val groupId: String, val id: String, val name: String)

data class FilterGroup(val id: String, val name: String, val tags: List<FilterTag>)

data class FilterGroups(val groups: List<FilterGroup> = emptyList())

/** The chosen tags and price range (null: no bound); a price range counts as one choice. */
data class Filter(val selectedTags: List<FilterTag> = emptyList(), val minPrice: BigDecimal? = null, val maxPrice: BigDecimal? = null) {
    fun selectedCount(): Int = selectedTags.size + if (minPrice != null || maxPrice != null) 1 else 0
}

/** The chosen tags and the groups they are chosen from, and the prices the brand's sale pages range over. */
data class FilterData(
    val filter: Filter = Filter(),
    val filterGroups: FilterGroups = FilterGroups(),
    val priceRange: ClosedRange<BigDecimal>? = null,
)

/** The brand page's filter: the brand's own tag is always among the chosen ones. */
class BrandFilterState(brandId: Int, brandName: String?) {
    val brandTag = FilterTag(BRAND_GROUP_ID, brandId.toString(), brandName.orEmpty())

    val filterData: MutableState<FilterData> = mutableStateOf(FilterData(Filter(listOf(brandTag))))

    /** Whether there is anything to filter by besides the brand. */
    val enabled: State<Boolean> = mutableStateOf(false)

    internal fun setGroups(groups: List<FilterGroup>) {
        filterData.value = filterData.value.copy(filterGroups = FilterGroups(groups))
        (enabled as MutableState).value = groups.any { it.id != BRAND_GROUP_ID }
    }

    /** The prices the brand's sale pages range over, as the first list answer gives them. */
    internal fun setPriceRange(min: Double?, max: Double?) {
        if (filterData.value.priceRange != null || min == null || max == null) return
        filterData.value = filterData.value.copy(priceRange = BigDecimal.valueOf(min)..BigDecimal.valueOf(max))
        (enabled as MutableState).value = true
    }

    companion object {
        const val BRAND_GROUP_ID = "brand"
    }
}
