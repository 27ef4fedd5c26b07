/*
 * Holds two parallel lists, titles and fragment class names, which addTab grows together so that
 * one index names one tab. The lazy pager adapter reads both lists, and onCreateView hands it to a
 * new ViewPager placed under a TabLayout. onPageSelected records the position and moves the pager
 * when one exists.
 */
package com.torlanix.module.promotion.ui.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout

/**
 * The promotion page's tabs: each tab is a list fragment given by class name ([addTab]); the
 * pager shows the one whose tab is selected.
 */
class PromoteTabFragment : Fragment() {
    private val titles = mutableListOf<String?>()
    private val fragmentNames = mutableListOf<String>()
    var selectedPosition = 0
        private set

    lateinit var tabLayout: TabLayout
    var viewPager: ViewPager? = null

    val adapter by lazy {
        @Suppress("DEPRECATION")
        object : FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = fragmentNames.size
            /**
             * A new fragment is made from the stored class name through the child fragment
             * factory; a name that can't be loaded fails here.
             */
            override fun getItem(position: Int): Fragment =
                childFragmentManager.fragmentFactory.instantiate(requireContext().classLoader, fragmentNames[position])
            override fun getPageTitle(position: Int): CharSequence? = titles[position]
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        tabLayout = TabLayout(context)
        // FragmentPagerAdapter needs the pager to have an id, which it uses to tag its child
        // fragments.
        val pager = ViewPager(context).apply { id = View.generateViewId() }
        pager.adapter = adapter
        viewPager = pager
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(tabLayout)
            addView(pager, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    fun addTab(title: String?, fragmentClassName: String) {
        titles.add(title)
        fragmentNames.add(fragmentClassName)
    }

    fun onPageSelected(position: Int) {
        selectedPosition = position
        // Before onCreateView the pager is null, so only the position is kept.
        viewPager?.currentItem = position
    }
}
