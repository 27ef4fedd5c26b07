/*
 * Before each test, sets up the network client and logs in with a token. alerts() starts a
 * MainActivity, selects the trace tab, and moves the trace pager to its second page. It then polls
 * until the BackInStockFragment there has hidden its loading view and its adapter has items. The
 * test cancels the first alert, waits for the list to shrink, and calls alerts() again on a new
 * MainActivity, whose load confirms that the removal persisted.
 */
package com.torlanix.trace

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.config.AppConfig
import backinstock.BackInStockAdapter
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.trace.backinstock.BackInStockFragment
import com.torlanix.views.NyBottomNavigationView
import network.NetworkSetup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import support.idleUntil

/** The trace tab's back-in-stock page lists the member's alerts from the stand-in; cancelling one removes it there. */
@RunWith(RobolectricTestRunner::class)
class BackInStockTabTest {
    @Before
    fun setUp() {
        // Initialising the network layer first gives the login and the page's requests a
        // configured client.
        NetworkSetup.init(AppConfig, RuntimeEnvironment.getApplication())
        support.logIn("tok-9002")
    }

    /** The login is the test's own: the cookies (static) are dropped for the tests that follow. */
    @After
    fun logOut() {
        support.logOut()
    }

    /** The rows after the header, once the page has loaded. */
    private fun alerts(): Pair<BackInStockFragment, BackInStockAdapter> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<NyBottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.tab_trace
        idleUntil { main.findViewById<ViewPager2>(R.id.trace_view_pager) != null }
        // Page index 1 of the trace pager is the one that holds BackInStockFragment, as the lookup
        // below expects.
        main.findViewById<ViewPager2>(R.id.trace_view_pager).currentItem = 1
        var page: BackInStockFragment? = null
        idleUntil {
            // The page is looked up again on every poll, because the pager creates the fragment
            // asynchronously.
            page = main.supportFragmentManager.findFragmentById(R.id.content_frame)!!.childFragmentManager.fragments.filterIsInstance<BackInStockFragment>().firstOrNull()
            page?.binding?.loadingView?.visibility == View.GONE && (page!!.binding!!.listView.adapter as BackInStockAdapter).itemCount > 0
        }
        return page!! to page!!.binding!!.listView.adapter as BackInStockAdapter
    }

    @Test
    fun theMembersAlertsListAndOneIsCancelled() {
        val (page, adapter) = alerts()
        // The adapter's first entry is the header, so dropping it leaves only the alert rows.
        val rows = adapter.currentList.drop(1)
        assertTrue(rows.isNotEmpty())
        assertTrue(rows.all { it.saleProductTitle in listOf("Knit gloves", "Scarf") })
        page.listener.onDeleteClick(rows[0])
        // currentList holds the header plus the alerts. For example, 3 alerts give 4 entries
        // before the cancel and 3 after, which equals rows.size.
        idleUntil { adapter.currentList.size == rows.size }
        assertEquals(rows.drop(1).map { it.skuId }, adapter.currentList.drop(1).map { it.skuId })
        // A new MainActivity loads the page from scratch, so its list reflects what the server now
        // holds.
        assertEquals(rows.drop(1).map { it.skuId }, alerts().second.currentList.drop(1).map { it.skuId })
    }
}
