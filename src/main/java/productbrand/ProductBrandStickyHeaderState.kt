package productbrand

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** The category a sale-page list shows, as its category-tree sheet chose it; [onSelected] reloads the list. */
class ProductBrandStickyHeaderState(categoryId: Int, private val onSelected: () -> Unit) {
    val selectedCategoryId: MutableState<Int> = mutableStateOf(categoryId)

    /** Choosing the shown category again changes nothing. */
    fun onCategoryClick(categoryId: Int) {
        if (selectedCategoryId.value == categoryId) return
        selectedCategoryId.value = categoryId
        onSelected()
    }
}
