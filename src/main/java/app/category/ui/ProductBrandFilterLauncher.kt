/*
 * Opens the brand filter bottom sheet with the brand key, sort mode and filter state. Each call
 * builds a new fragment and shows it under the tag "filter".
 */
package app.category.ui

import androidx.appcompat.app.AppCompatActivity
import com.torlanix.productbrand.category.ProductBrandFilterBottomSheetDialogFragment
import brandinfo.FilterInfo as ProductBrandPageState

@Suppress("KotlinFunctionalExpressionAsField")
class ProductBrandFilterLauncher(
    private val brandKey: String,
    private val sortMode: Int,
    private val filterState: ProductBrandPageState,
    private val activity: AppCompatActivity,
) : () -> Unit {
    override fun invoke() {
        ProductBrandFilterBottomSheetDialogFragment(
            brandKey,
            sortMode,
            filterState,
        ).show(activity.supportFragmentManager, "filter")
    }
}
