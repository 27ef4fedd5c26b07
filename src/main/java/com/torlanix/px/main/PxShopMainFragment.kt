package com.torlanix.px.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.config.AppConfig
import app.observers.ChangeDispatcher
import app.salepage.ServiceType
import com.torlanix.cms.CustomPageFragment
import com.torlanix.px.salepagelist.PxSalePageListMainFragment
import com.torlanix.shopapp.ShopMainFragmentV2
import env.AppEnvironment

/**
 * The PX shop's main page (the Home tab while the shop runs in PX mode): the retail store's own
 * page for a member who shops in the chosen retail store, else the shop's sale-page list. It hears
 * the service type on each resume ([serviceType], ChangeDispatcher kind 21), and its content follows
 * a change, except while the page is locked or the change came from the page itself ([skipNextChange]).
 */
class PxShopMainFragment : Fragment() {
    var isLocked = false
    var skipNextChange = false
    private val containerId = View.generateViewId()

    /** The service type the member shops in (AppEnvironment.serviceType), as of the last resume. */
    val serviceType = MutableLiveData<ServiceType?>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = containerId }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState == null) {
            // the first content is the current type's; the resume that reports it changes nothing
            switchFragment(createFragment(AppEnvironment.serviceType()))
            skipNextChange = true
        }
        serviceType.observe(viewLifecycleOwner, ChangeDispatcher(this))
    }

    override fun onResume() {
        super.onResume()
        val type = AppEnvironment.serviceType()
        if (serviceType.value != type) serviceType.value = type
    }

    /** The retail store's page (its CMS page, with the store's notice) for the retail store, the sale-page list for any other type. */
    fun createFragment(type: ServiceType): Fragment =
        if (type == ServiceType.RetailStore) {
            CustomPageFragment.newInstance(System.getProperty("torlanix.px.retailStorePage"), false, false)
        } else {
            PxSalePageListMainFragment()
        }

    fun switchFragment(fragment: Fragment) {
        childFragmentManager.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss()
    }

    companion object {
        /** The Home tab's page: the PX main page in PX mode (the setting torlanix.px), else the shop's CMS home. */
        @JvmStatic
        fun newHomePage(): Fragment = if (AppConfig.isPxEnabled()) PxShopMainFragment() else ShopMainFragmentV2()
    }
}
