/*
 * Opens the retail-store picker by clicking the cart's store line on a plain activity, then builds
 * the picker from the intent that the line started. In one test a pickup store is chosen by city,
 * area and list row. In the other, a logged-in member picks a home-delivering store from the
 * nearby-stores popup. Both tests end by reading the chosen store back from
 * StoreRepositoryProvider. Stored store data is cleared before each test and the member is logged
 * out after it.
 */
package com.torlanix.px.selectstore

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.config.AppConfig
import com.torlanix.module.shoppingcart.ui.checksalepage.ShoppingCartRetailStoreSelector
import com.torlanix.px.selectstore.nearbystockspopup.NearbyRetailStoreStocksPopup
import com.torlanix.px.selectstore.selectarea.SelectAreaFragment
import network.NetworkSetup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import shipping.ShippingType
import storage.StoreRepositoryProvider
import support.idleUntil
import support.logIn
import support.logOut

/** The cart's retail store line opens the store picker (its route), where a store is chosen against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class SelectRetailStoreTest {
    /**
     * Shared by the helpers and the store reads in each test.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Network setup must run before any screen makes a request.
        NetworkSetup.init(AppConfig, app)
        // Clears the stored store, so the first test starts with no store chosen.
        StoreRepositoryProvider(app).preferences.edit().clear().commit()
    }

    @After
    fun tearDown() = logOut()

    /**
     * Pre-order list of the view and all its descendants, root first.
     */
    private fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Clicks the first TextView whose whole text matches; it throws NoSuchElementException if none
     * does.
     */
    private fun tap(root: View, text: String) = views(root).filterIsInstance<TextView>().first { it.text.toString() == text }.performClick()

    /** The picker the cart's store line opens. */
    private fun openPicker(): SelectRetailStoreActivity {
        // A plain AppCompatActivity is enough to host the cart's store line.
        val cart = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val line = ShoppingCartRetailStoreSelector(cart)
        line.performClick()
        val intent = shadowOf(cart).nextStartedActivity
        assertEquals(SelectRetailStoreActivity::class.java.name, intent.component!!.className)
        // The picker is built from the very intent the line started, so it gets the extras the
        // line put on it.
        return Robolectric.buildActivity(SelectRetailStoreActivity::class.java, intent).setup().get()
    }

    @Test
    fun aPickupStoreChosenByCityAndAreaBecomesTheCartsStore() {
        val picker = openPicker()
        tap(picker.window.decorView, "Retail store pickup")
        // The area screen is the only child fragment of the picker's only fragment.
        val area = picker.supportFragmentManager.fragments.single().childFragmentManager.fragments.single() as SelectAreaFragment
        idleUntil { area.options.childCount > 0 }
        // The city is tapped before the area, and the area options are read from the same
        // container.
        tap(area.options, "Taipei")
        tap(area.options, "Xinyi")
        val stores = views(area.requireView()).filterIsInstance<RecyclerView>().single()
        idleUntil { stores.adapter!!.itemCount > 0 }
        // The RecyclerView only creates view holders after layout. The fixed size lets row 0 be
        // found.
        stores.measure(0, 0)
        stores.layout(0, 0, 1080, 1920)
        stores.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Choosing a store finishes the picker.
        idleUntil { picker.isFinishing }

        val chosen = StoreRepositoryProvider(app)
        // Both the store id and the pickup shipping type must be stored.
        assertEquals(102 to ShippingType.RetailStorePickup.name, chosen.storeId to chosen.shippingType)
        // A fresh selector shows "Xinyi", so the line takes its text from the stored store.
        assertEquals("Xinyi", ShoppingCartRetailStoreSelector(picker).text.toString())
    }

    @Test
    fun aNearbyStoreThatDeliversHomeBecomesTheDeliveryStore() {
        logIn("tok-9002")
        // Starts with store 102, Xinyi, as the member's current store.
        StoreRepositoryProvider(app).apply { storeId = 102; setName("Xinyi") }
        val picker = openPicker()
        tap(picker.window.decorView, "Nearby stores")
        // The popup is found by its REQUEST tag inside the picker's fragment.
        idleUntil { picker.supportFragmentManager.fragments.single().childFragmentManager.findFragmentByTag(NearbyRetailStoreStocksPopup.REQUEST) != null }
        val popup = picker.supportFragmentManager.fragments.single().childFragmentManager.findFragmentByTag(NearbyRetailStoreStocksPopup.REQUEST) as NearbyRetailStoreStocksPopup
        idleUntil { views(popup.requireView()).any { (it as? TextView)?.text == "Taipei Main (delivers home)" } }
        // The current store, Xinyi, is listed as well.
        assertTrue(views(popup.requireView()).any { (it as? TextView)?.text == "Xinyi" })
        tap(popup.requireView(), "Taipei Main (delivers home)")
        idleUntil { picker.isFinishing }

        // The delivering store replaced store 102 as the stored store, by both id and name.
        assertEquals(101 to "Taipei Main", StoreRepositoryProvider(app).let { it.storeId to it.getName() })
    }
}
