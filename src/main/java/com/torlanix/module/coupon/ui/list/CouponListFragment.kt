package com.torlanix.module.coupon.ui.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/** The coupon list page (the coupon module's list fragment); pulled down it shows [refreshLayout]'s spinner. */
class CouponListFragment : Fragment() {
    lateinit var refreshLayout: SwipeRefreshLayout
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        refreshLayout = SwipeRefreshLayout(requireContext())
        return refreshLayout
    }
}
