/*
 * Feeds ViewPager2 one page per tab in the given list, in list order, with each page taking the
 * fragment its tab already holds.
 */
package app.trace.pager

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.torlanix.trace.pager.TraceListTabFragment

class TraceTabAdapter(
    fragment: Fragment,
    private val fragmentListList: List<TraceListTabFragment.Tab>
) : FragmentStateAdapter(fragment) {

    override fun createFragment(position: Int): Fragment {
        return fragmentListList[position].fragment
    }

    override fun getItemCount() = fragmentListList.size
}
