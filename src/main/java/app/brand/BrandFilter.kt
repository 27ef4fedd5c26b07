package app.brand

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

/** One tag (a key of a tag group) a brand's sale pages can be filtered by. */
data class FilterTag(val groupId: String, val id: String, val name: String)

data class FilterGroup(val id: String, val name: String, val tags: List<FilterTag>)

data class FilterGroups(val groups: List<FilterGroup> = emptyList())

/** The chosen tags. */
data class Filter(val selectedTags: List<FilterTag> = emptyList()) {
    fun selectedCount(): Int = selectedTags.size
}

/** The chosen tags and the groups they are chosen from. */
data class FilterData(val filter: Filter = Filter(), val filterGroups: FilterGroups = FilterGroups())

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

    companion object {
        const val BRAND_GROUP_ID = "brand"
    }
}
