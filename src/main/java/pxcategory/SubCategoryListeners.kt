package pxcategory

import android.view.View
import com.google.android.material.tabs.TabLayout
import com.torlanix.px.salepagelist.PxSalePageListMainFragment
import subcategory.SubCategoryController

/** A sub-category picked in the panel opens its own list. */
class SubCategoryClickListener(private val fragment: PxSalePageListMainFragment) : (PxCategory) -> Unit {
    override fun invoke(category: PxCategory) = fragment.showSubCategory(category)
}

/** The placeholder under the tabs keeps room for the sub-category row while it shows. */
class PlaceholderVisibilityListener(private val placeholder: View) : (Boolean) -> Unit {
    override fun invoke(rowShown: Boolean) {
        placeholder.visibility = if (rowShown) View.VISIBLE else View.GONE
    }
}

/** Another tab closes the expanded sub-category panel. */
class SubCategoryTabSelectedListener(private val controller: SubCategoryController) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) = controller.collapse()

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
