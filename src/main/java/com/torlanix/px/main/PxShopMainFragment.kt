package com.torlanix.px.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.salepage.ServiceType
import com.torlanix.px.salepagelist.PxSalePageListMainFragment

/**
 * The PX shop's main page: its content follows the chosen service type, except while the page
 * is locked or the change came from the page itself ([skipNextChange]).
 */
class PxShopMainFragment : Fragment() {
    var isLocked = false
    var skipNextChange = false
    private val containerId = View.generateViewId()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = containerId }

    /** The sale-page list of the shop, for every service type but the retail store's own page. */
    fun createFragment(type: ServiceType): Fragment = PxSalePageListMainFragment()

    fun switchFragment(fragment: Fragment) {
        childFragmentManager.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss()
    }
}
