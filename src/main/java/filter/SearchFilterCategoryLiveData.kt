package filter

import androidx.lifecycle.LiveData
import categoryfilter.SearchFilterCategoryItem

/** The rows of the category filter and which one is chosen. */
class SearchFilterCategoryLiveData : LiveData<List<SearchFilterCategoryItem>>() {
    var selectedIndex = 0
        private set

    fun setItems(items: List<SearchFilterCategoryItem>, selectedIndex: Int) {
        this.selectedIndex = selectedIndex
        value = items
    }
}
