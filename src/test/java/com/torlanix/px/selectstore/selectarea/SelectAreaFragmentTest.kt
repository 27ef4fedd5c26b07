/*
 * Drives the area picker inside a bare FragmentActivity. First the fragment fills its options with
 * cities. A city click replaces them with that city's areas, and an area click loads the area's
 * stores into a RecyclerView. A store row click hands a Bundle back through the fragment manager
 * under SelectAreaFragment.REQUEST. The result listener is registered before the fragment is
 * added, so no result can arrive unseen. The last part checks that when an area's stores cannot be
 * fetched, the earlier store list stays in place and can still be chosen.
 */
package com.torlanix.px.selectstore.selectarea

import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.config.AppConfig
import network.NetworkSetup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import support.idleUntil

/** PX select area against the backend stand-in (stubs/server): Taipei's areas, Xinyi's one store (102), chosen. */
@RunWith(RobolectricTestRunner::class)
class SelectAreaFragmentTest {
    @Test
    fun aCityThenAnAreaListItsStoresAndTheChosenOneIsHandedBack() {
        NetworkSetup.init(AppConfig, RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var chosen: Bundle? = null
        // The activity is the lifecycle owner, so results are delivered while it is started, and
        // the lambda keeps only the latest Bundle.
        activity.supportFragmentManager.setFragmentResultListener(SelectAreaFragment.REQUEST, activity) { _, result -> chosen = result }
        val fragment = SelectAreaFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The option text must match exactly, and single throws if no option or more than one
        // option matches, which fails the test.
        fun option(text: String) = (0 until fragment.options.childCount).map { fragment.options.getChildAt(it) as TextView }.single { it.text == text }

        idleUntil { fragment.options.childCount > 0 }
        option("Taipei").performClick()
        assertEquals(listOf("Zhongzheng", "Xinyi"), (0 until fragment.options.childCount).map { (fragment.options.getChildAt(it) as TextView).text.toString() })
        option("Xinyi").performClick()
        // The store list is taken by position, as the root's fourth child, so reordering the
        // fragment's layout breaks this lookup.
        val stores = (fragment.requireView() as android.view.ViewGroup).getChildAt(3) as RecyclerView
        idleUntil { stores.adapter!!.itemCount > 0 }
        // Without a measure and layout pass, the RecyclerView binds no view holders, and
        // findViewHolderForAdapterPosition would return null.
        stores.measure(0, 0)
        stores.layout(0, 0, 1080, 1920)
        val row = stores.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("102/Xinyi", row.findViewById<TextView>(app.startup.R.id.select_area_retail_store_item_name).text.toString())
        row.performClick()
        idleUntil { chosen != null }
        assertEquals(102, chosen!!.getInt("storeId"))

        // another area whose stores can't be fetched: Xinyi's store stays listed and can still be chosen
        chosen = null
        // The click on the other area runs inside support.offline, while the row clicked next is
        // still position 0 of Xinyi's list.
        support.offline { option("Zhongzheng").performClick() }
        stores.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idleUntil { chosen != null }
        assertEquals(102, chosen!!.getInt("storeId"))
    }
}
