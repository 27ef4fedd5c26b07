/*
 * Opens the category tree bottom sheet. Each call builds a new dialog fragment. Its selection
 * listener chains the caller's callback with the view model through CategorySelectionHandler. Its
 * arguments carry the currently selected category id and a localized title. The dialog is shown on
 * the activity's support fragment manager under the tag "CategoryTree".
 */
package app.category.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.startup.R.string as StringRes2
import categoryfilter.SearchFilterCategoryItem
import com.torlanix.categorytree.CategoryTreeBottomSheetDialogFragment
import productbrand.ProductBrandStickyHeaderState

@Suppress("KotlinFunctionalExpressionAsField")
class CategoryTreeSheetLauncher(
    private val activity: AppCompatActivity,
    private val onCategorySelected: (SearchFilterCategoryItem) -> Unit,
    private val viewModel: ProductBrandStickyHeaderState,
) : () -> Unit {
    override fun invoke() {
        val bottomDialog = CategoryTreeBottomSheetDialogFragment()

        bottomDialog.setOnCategorySelectedListener(CategorySelectionHandler(onCategorySelected, viewModel))

        bottomDialog.arguments = Bundle().apply {
            // The selected id is read when the sheet opens, so the sheet starts on whatever
            // category the view model holds at that moment.
            putInt("key.category.tree.selected.id", viewModel.selectedCategoryId.value)
            putString("key.category.tree.title", activity.getString(StringRes2.sale_category_title))
        }

        bottomDialog.show(activity.supportFragmentManager, "CategoryTree")
    }
}
