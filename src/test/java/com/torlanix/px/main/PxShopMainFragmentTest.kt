package com.torlanix.px.main

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.login.afterlogin.AfterLoginPresenter
import app.login2.LoginSuccessTracker
import com.google.android.material.tabs.TabLayout
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.cms.CustomPageFragment
import com.torlanix.px.salepagelist.PxSalePageListFragment
import com.torlanix.px.salepagelist.PxSalePageListMainFragment
import com.torlanix.views.NyBottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import storage.StoreRepositoryProvider
import support.idleUntil

/**
 * In PX mode (torlanix.px) the Home tab is the PX main page: the sale-page list of the shop's categories, and once a
 * member's retail store is taken (at the login) the store's page with its notice.
 */
@RunWith(RobolectricTestRunner::class)
class PxShopMainFragmentTest {
    @After
    fun restore() {
        System.clearProperty("torlanix.px")
        System.clearProperty("torlanix.px.retailStorePage")
        StoreRepositoryProvider(RuntimeEnvironment.getApplication()).storeId = 0
    }

    @Test
    fun thePxHomeListsTheShopsCategoriesThenTheLoggedInMembersStorePageWithItsNoticeAndFollowsTheServiceType() {
        System.setProperty("torlanix.px", "true")
        System.setProperty("torlanix.px.retailStorePage", "retail-store")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val home = { main.get().supportFragmentManager.findFragmentById(R.id.content_frame) as PxShopMainFragment }
        // logged out: the list opened with no category has the shop's top-level categories as tabs (stand-in: category 0's children)
        val list = home().childFragmentManager.fragments.single() as PxSalePageListMainFragment
        val tabs = list.requireView().findViewById<TabLayout>(app.R.id.tabLayout_category)
        val winter = { list.childFragmentManager.fragments.filterIsInstance<PxSalePageListFragment>().firstOrNull()?.viewModel?.salePages?.value.orEmpty() }
        idleUntil { tabs.tabCount == 2 && winter().isNotEmpty() }
        assertEquals(listOf("Winter", "Fashion"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(listOf("Wool coat", "Knit gloves"), winter().map { it.title })

        // member 9001 logs in: the login takes the member's store (stand-in: selectedStoreId 101, Taipei Main), and the Home tab shows its page
        LoginSuccessTracker.saveMemberId(9001)
        val login = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        login.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        AfterLoginPresenter(login).start("912345678") {}
        val store = StoreRepositoryProvider(RuntimeEnvironment.getApplication())
        idleUntil { store.storeId != 0 }
        assertEquals(101, store.storeId)
        val bar = main.get().findViewById<NyBottomNavigationView>(R.id.bottom_navigation_view)
        bar.selectedItemId = R.id.tab_trace
        bar.selectedItemId = R.id.tab_home
        // the store's notice (stand-in: shop.json stores' popup of Taipei Main, api/px/retail-store/101/popup)
        val notice = { ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().firstOrNull { it.isShowing &&
            it.findViewById<android.widget.TextView>(androidx.appcompat.R.id.alertTitle)?.text?.toString() == "Taipei Main store" } }
        idleUntil { notice() != null }
        assertTrue(home().childFragmentManager.fragments.single() is CustomPageFragment)

        // the member leaves the store: back on the page, the home follows the service type
        store.storeId = 0
        main.pause().resume()
        idleUntil { home().childFragmentManager.fragments.singleOrNull() is PxSalePageListMainFragment }
        assertTrue(home().childFragmentManager.fragments.single() is PxSalePageListMainFragment)
    }
}
