package categorytab

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import pxcategory.CategoryPagerAdapter

/** Names each tab after the category of its page. */
class CategoryTabConfigurationStrategy(private val adapter: CategoryPagerAdapter) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = adapter.categories[position].name
    }
}
