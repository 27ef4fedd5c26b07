package com.torlanix.trace.pager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.trace.pager.TraceTabAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.torlanix.R
import com.torlanix.trace.TraceSalePageListFragment
import com.torlanix.trace.backinstock.BackInStockFragment

/** Host of the main page's trace list tab: the member's favourites and back-in-stock alerts, one tab each. */
class TraceListTabFragment : Fragment() {

    /** One page of the tab: its title and the fragment it shows. */
    class Tab(val title: Int, val fragment: Fragment)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_trace_list_tab, container, false).also {
            val tabs = listOf(
                Tab(R.string.trace_tab_favorite, TraceSalePageListFragment()),
                Tab(R.string.trace_tab_back_in_stock, BackInStockFragment()),
            )
            val pager = it.findViewById<ViewPager2>(R.id.trace_view_pager)
            pager.adapter = TraceTabAdapter(this, tabs)
            TabLayoutMediator(it.findViewById<TabLayout>(R.id.trace_tab_layout), pager) { tab, position ->
                tab.setText(tabs[position].title)
            }.attach()
        }
}
