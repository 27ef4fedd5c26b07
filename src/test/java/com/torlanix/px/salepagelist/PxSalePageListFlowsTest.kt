package com.torlanix.px.salepagelist

import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.config.AppConfig
import network.NetworkSetup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import support.idleUntil

/** A tab of the PX sale-page list loads its category's sale pages a page at a time: its second flow the next page, its first flow the list again from the start. */
@RunWith(RobolectricTestRunner::class)
class PxSalePageListFlowsTest {

    @Test
    fun moreLoadsTheNextPageAndTheFirstFlowStartsOver() {
        NetworkSetup.init(AppConfig, RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // as the list's pager builds a tab (CategoryPagerAdapter): category 11, Winter, in the price order
        val tab = PxSalePageListFragment().apply {
            arguments = Bundle().apply {
                putInt(PxSalePageListMainFragment.CATEGORY_ID, 11)
                putString(PxSalePageListMainFragment.ORDER_BY, "PriceLowToHigh")
            }
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val list = tab.requireView() as LinearLayout
        idleUntil { rows(list).size == 2 }
        assertEquals(listOf("Knit gloves  NT$450", "Scarf  NT$590"), rows(list))
        assertEquals("More", (list.getChildAt(2) as Button).text.toString())

        (list.getChildAt(2) as Button).performClick()
        idleUntil { rows(list).size == 3 }
        assertEquals("Wool coat  NT$2,980", rows(list)[2])
        assertEquals(3, list.childCount)

        SalePageListFirstFlowAction(tab).invoke()
        idleUntil { rows(list).size == 2 }
        assertEquals(2, tab.getViewModel().listState.loaded)
    }

    private fun rows(list: LinearLayout) = (0 until list.childCount).map { list.getChildAt(it) }
        .filter { it !is Button }.map { (it as TextView).text.toString() }
}
