package app.brand

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torlanix.category.CategoryOrderBy
import uistate.MapEntityStore

/** Makes the brand page's view model from the route's brand and order. */
class ProductBrandViewModelFactory(
    private val brandId: Int,
    private val tagOrderProvider: CategoryOrderBy?,
    private val brandName: String?,
    /** The product cards' store the screen shares with their view model; the brand page itself reads nothing from it. */
    private val toolbarHelper: MapEntityStore,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        ProductBrandViewModel(brandId, brandName, tagOrderProvider) as T
}
