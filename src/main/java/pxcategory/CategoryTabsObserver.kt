/*
 * Keeps the pager adapter, the tab row and the view model's sub-categories in step with the
 * category list. A page change and a new list both publish the current page's sub-categories, or
 * an empty list when no category sits at that position.
 */
package pxcategory

import android.view.View
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.torlanix.px.salepagelist.PxSalePageListMainFragment

/**
 * Shows the loaded categories as tabs and pages; the sub-category panel follows the selected page.
 * A single category needs no tab row.
 */
class CategoryTabsObserver(
    private val fragment: PxSalePageListMainFragment,
    private val viewPager: ViewPager2,
    private val tabLayout: TabLayout,
    private val adapter: CategoryPagerAdapter,
    private val view: View
) : Observer<List<PxCategory>> {
    init {
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                fragment.getSalePageListViewModel().subCategories.value =
                    adapter.categories.getOrNull(position)?.subCategories.orEmpty()
            }
        })
    }

    override fun onChanged(value: List<PxCategory>) {
        // The list is swapped before the notify so that the pager reads the new items.
        adapter.categories = value
        adapter.notifyDataSetChanged()
        // One category or none hides the row.
        tabLayout.visibility = if (value.size > 1) View.VISIBLE else View.GONE
        fragment.getSalePageListViewModel().subCategories.value =
            value.getOrNull(viewPager.currentItem)?.subCategories.orEmpty()
    }
}
