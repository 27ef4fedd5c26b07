package filtermodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * The filter panel's rows ([wrappers]): the first [SHOWN_GROUPS] tag groups (a "show more" row
 * opens the rest), then the price range; a tag tapped is marked chosen, and [apply] hands the
 * choice to [listener].
 */
class ProductFilterViewModel(private val listener: ProductFilterListener?) : ViewModel() {
    val wrappers = MutableLiveData<List<FilterItem>>()
    val isLoading = MutableLiveData<Boolean>()
    val progress: LiveData<Boolean> get() = isLoading
    private var items: List<FilterItem> = emptyList()
    private var allGroupsShown = false

    /** Loads the rows from the list; false when they can't be had. */
    suspend fun load(): Boolean {
        val loaded = listener?.loadFilterItems()
        // posted, as the panel posts its start: the spinner hides after it showed
        isLoading.postValue(false)
        items = loaded ?: return false
        show()
        return true
    }

    /** Marks [value] of group [key] chosen or not. */
    fun selectTag(key: String, value: String, selected: Boolean) {
        items = items.map { item ->
            fun List<FilterItem.Tag>.marked() = map { if (it.value == value) it.copy(selected = selected) else it }
            when {
                item is FilterItem.ExpandableTag && item.key == key -> item.copy(tags = item.tags.marked())
                item is FilterItem.TagGroup && item.key == key -> item.copy(tags = item.tags.marked())
                else -> item
            }
        }
        show()
    }

    /** Opens all the tags of group [key], or, with null, the groups not shown yet. */
    fun showMore(key: String?) {
        if (key == null) allGroupsShown = true
        items.forEach { if (it is FilterItem.ExpandableTag && it.key == key) it.expanded = true }
        show()
    }

    /** Hands the chosen tags and the typed price range to the list. */
    fun apply() {
        val tags = LinkedHashMap<String, List<String>>()
        var range: FilterItem.PriceRange? = null
        for (item in items) when (item) {
            is FilterItem.ExpandableTag -> tags[item.key] = item.tags.filter { it.selected }.map { it.value }
            is FilterItem.TagGroup -> tags[item.key] = item.tags.filter { it.selected }.map { it.value }
            is FilterItem.PriceRange -> range = item
            else -> {}
        }
        listener?.onFilterChanged(tags.filterValues { it.isNotEmpty() }, range?.lowerInput.orEmpty(), range?.upperInput.orEmpty())
    }

    private fun show() {
        val groups = items.filter { it is FilterItem.ExpandableTag || it is FilterItem.TagGroup }
        val hidden = !allGroupsShown && groups.size > SHOWN_GROUPS
        wrappers.value = items.filter { it !in groups || !hidden || groups.indexOf(it) < SHOWN_GROUPS }
            .let { rows -> if (hidden) rows.take(SHOWN_GROUPS) + FilterItem.ShowMore("") + rows.drop(SHOWN_GROUPS) else rows }
    }

    companion object {
        /** The tag groups shown before "show more". */
        const val SHOWN_GROUPS = 3
    }
}

class ProductFilterViewModelFactory(private val listener: ProductFilterListener?) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ProductFilterViewModel(listener) as T
}
