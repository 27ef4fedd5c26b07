/*
 * Turns the category list into pages for a ViewPager2, with one sale-page list fragment per
 * category. The caller replaces categories and then notifies the adapter.
 */
package pxcategory

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.torlanix.px.salepagelist.PxSalePageListFragment
import com.torlanix.px.salepagelist.PxSalePageListMainFragment

/** One page of sale pages per category tab of [fragment]; the pages keep the list's order argument. */
class CategoryPagerAdapter(private val fragment: Fragment) : FragmentStateAdapter(fragment) {
    var categories: List<PxCategory> = emptyList()

    override fun getItemCount() = categories.size

    /**
     * Item ids are the category ids, and containsItem checks the same ids, so a page's saved state
     * follows its category when the list changes.
     */
    override fun getItemId(position: Int) = categories[position].id.toLong()

    override fun containsItem(itemId: Long) = categories.any { it.id.toLong() == itemId }

    override fun createFragment(position: Int): Fragment = PxSalePageListFragment().apply {
        arguments = Bundle().apply {
            putInt(PxSalePageListMainFragment.CATEGORY_ID, categories[position].id)
            putString(PxSalePageListMainFragment.ORDER_BY, fragment.arguments?.getString(PxSalePageListMainFragment.ORDER_BY))
        }
    }
}
