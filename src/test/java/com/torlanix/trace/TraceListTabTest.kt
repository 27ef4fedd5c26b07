package com.torlanix.trace

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import app.config.AppConfig
import app.webapi.WebApiClient
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.trace.backinstock.BackInStockFragment
import com.torlanix.trace.pager.TraceListTabFragment
import com.torlanix.views.NyBottomNavigationView
import kotlinx.coroutines.runBlocking
import network.NetworkSetup
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import support.idleUntil

/** The main page's trace list tab shows the logged-in member's favourites from the stand-in; a swipe deletes one there. */
@RunWith(RobolectricTestRunner::class)
class TraceListTabTest {
    @Before
    fun setUp() {
        NetworkSetup.init(AppConfig, RuntimeEnvironment.getApplication())
    }

    /** The login is the test's own: the cookies (static) are dropped for the tests that follow. */
    @After
    fun logOut() {
        support.logOut()
    }

    /** Opens the trace tab from the bottom bar and waits for the favourites to load (the tab host's page). */
    private fun favourites(main: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()): TraceSalePageListFragment {
        main.findViewById<NyBottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.tab_trace
        var list: TraceSalePageListFragment? = null
        idleUntil {
            list = (main.supportFragmentManager.findFragmentById(R.id.content_frame) as? TraceListTabFragment)
                ?.childFragmentManager?.fragments?.filterIsInstance<TraceSalePageListFragment>()?.firstOrNull()
            list?.view != null && list!!.binding.loadingView.visibility == View.GONE
        }
        return list!!
    }

    /** The title each card shows, scrolled to one by one. */
    private fun titles(list: TraceSalePageListFragment): List<String> = (0 until list.mAdapter.itemCount).map { position ->
        list.binding.listView.scrollToPosition(position)
        idleUntil { list.binding.listView.findViewHolderForAdapterPosition(position) != null }
        list.binding.listView.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(R.id.product_card_title).text.toString()
    }

    @Test
    fun theMembersFavouritesShowAsCards() {
        support.logIn("tok-9001")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(listOf("Wool coat", "Knit gloves"), titles(favourites(main)))

        // Home and back to the tab: its pages are the new host's, none of the old host's is left on the main page
        main.findViewById<NyBottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.tab_home
        idleUntil { main.supportFragmentManager.findFragmentById(R.id.content_frame) !is TraceListTabFragment }
        assertEquals(listOf("Wool coat", "Knit gloves"), titles(favourites(main)))
        assertEquals(emptyList<Any>(), main.supportFragmentManager.fragments.filter { it is TraceSalePageListFragment || it is BackInStockFragment })
    }

    @Test
    fun aSwipedFavouriteIsDeletedOnTheServer() {
        support.logIn("tok-9002")
        runBlocking { WebApiClient.webApiService.getTraceSalePageInsertItem("880012", null) }
        val list = favourites()
        val before = titles(list)
        val position = before.indexOf("Knit gloves")
        list.binding.listView.scrollToPosition(position)
        idleUntil { list.binding.listView.findViewHolderForAdapterPosition(position) != null }
        list.mAdapter.mListener.onItemSwiped(list.binding.listView.findViewHolderForAdapterPosition(position), ItemTouchHelper.START)
        idleUntil { list.mAdapter.itemCount == before.size - 1 }
        val after = before.filterIndexed { index, _ -> index != position }
        assertEquals(after, titles(list))
        assertEquals(after, titles(favourites()))
    }
}
