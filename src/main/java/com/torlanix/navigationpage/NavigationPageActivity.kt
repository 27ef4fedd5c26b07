package com.torlanix.navigationpage

import androidx.fragment.app.Fragment
import com.torlanix.activity.NyBaseContentFragmentActivity
import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment

/** The navigation page that the drawer's hamburger opens (route NavigationPageActivity). */
class NavigationPageActivity : NyBaseContentFragmentActivity() {
    override fun getContentFragment(): Fragment = MultiLayerNavigationFragment()
}
