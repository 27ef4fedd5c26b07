/*
 * Builds the coupon page as a bare TabLayout with three tabs, titled in the order list, mine,
 * history, and returns that layout as the fragment's whole view.
 */
package com.torlanix.module.coupon.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import coupon.entry.R

/** The coupon page: the shop's coupons, the member's own and their history, one tab each. */
class CouponMainFragment : Fragment() {
    /**
     * Assigned only in onCreateView, so reading it before the view exists throws.
     */
    lateinit var mTabLayout: TabLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mTabLayout = TabLayout(inflater.context)
        for (title in intArrayOf(R.string.coupon_tab_list, R.string.coupon_tab_mine, R.string.coupon_tab_history)) {
            mTabLayout.addTab(mTabLayout.newTab().setText(title))
        }
        return mTabLayout
    }
}
