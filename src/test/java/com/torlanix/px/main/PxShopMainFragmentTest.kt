package com.torlanix.px.main

import androidx.appcompat.app.AlertDialog
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.cms.CustomPageFragment
import com.torlanix.px.salepagelist.PxSalePageListMainFragment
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

/** In PX mode (torlanix.px) the Home tab is the PX main page: the retail store's page with its notice once a store is chosen, else the sale-page list. */
@RunWith(RobolectricTestRunner::class)
class PxShopMainFragmentTest {
    @After
    fun restore() {
        System.clearProperty("torlanix.px")
        System.clearProperty("torlanix.px.retailStorePage")
        StoreRepositoryProvider(RuntimeEnvironment.getApplication()).storeId = 0
    }

    @Test
    fun thePxHomeShowsTheChosenRetailStoresPageWithItsNoticeAndFollowsTheServiceType() {
        System.setProperty("torlanix.px", "true")
        System.setProperty("torlanix.px.retailStorePage", "retail-store")
        val store = StoreRepositoryProvider(RuntimeEnvironment.getApplication())
        store.storeId = 101
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val home = main.get().supportFragmentManager.findFragmentById(R.id.content_frame) as PxShopMainFragment
        // the store's notice (stand-in: shop.json stores' popup of Taipei Main, api/px/retail-store/101/popup)
        val notice = { ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().firstOrNull { it.isShowing } }
        idleUntil { notice() != null }
        assertTrue(home.childFragmentManager.fragments.single() is CustomPageFragment)
        assertEquals("Taipei Main store", notice()!!.findViewById<android.widget.TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())

        // the member leaves the store: back on the page, the home follows the service type
        store.storeId = 0
        main.pause().resume()
        idleUntil { home.childFragmentManager.fragments.singleOrNull() is PxSalePageListMainFragment }
        assertTrue(home.childFragmentManager.fragments.single() is PxSalePageListMainFragment)
    }
}
