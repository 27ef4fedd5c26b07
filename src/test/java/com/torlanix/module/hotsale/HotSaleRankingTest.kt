/*
 * Checks that a hot-sale ranking link opened from the started main screen reaches the ranking
 * screen, and reads that screen's product titles row by row in list order. It also checks that the
 * same path on a host with a "sale-" prefix starts a plain ACTION_VIEW intent instead of an in-app
 * screen. Networking is set up before each test so the ranking screen's data load has a configured
 * client.
 */
package com.torlanix.module.hotsale

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.config.AppConfig
import com.torlanix.MainActivity
import com.torlanix.nineyirouter.NyRouter
import network.NetworkSetup
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import support.idleUntil

/** A hot-sale ranking link opens the ranking screen through the determiners registered at start, listing the stand-in's best sellers in order. */
@RunWith(RobolectricTestRunner::class)
class HotSaleRankingTest {
    @Before
    fun setUp() {
        // This runs before any activity is built, so network calls made during an activity's
        // setup() find the client already configured.
        NetworkSetup.init(AppConfig, RuntimeEnvironment.getApplication())
    }

    @Test
    fun aRankingLinkListsTheBestSellersInOrder() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // match returns null when no route fits the link, so the !! fails the test at this point;
        // navigate records the started intent on the shadow instead of launching a screen.
        NyRouter.routerService.matcherService.match("https://${AppConfig.webServer2}/hotsaleranking/daily", main)!!.navigate(main)
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(HotSaleRankingActivity::class.java.name, intent.component!!.className)
        // The ranking activity is built from the recorded intent, so it receives whatever extras
        // the route put on it for the "daily" link.
        val ranking = Robolectric.buildActivity(HotSaleRankingActivity::class.java, intent).setup().get()
        val list = ranking.findViewById<RecyclerView>(R.id.hot_sale_ranking_list)
        // The ranking loads asynchronously, so the main looper is run until the adapter reports at
        // least one row.
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        val titles = (0 until list.adapter!!.itemCount).map { position ->
            list.scrollToPosition(position)
            // findViewHolderForAdapterPosition returns null until the scrolled row is bound, so
            // this waits for the bind instead of failing on !! below.
            idleUntil { list.findViewHolderForAdapterPosition(position) != null }
            list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(R.id.product_card_title).text.toString()
        }
        // The server's ranking order is kept: position 0 is the top seller.
        assertEquals(listOf("Scarf", "Wool coat", "Linen sheets"), titles)
    }

    @Test
    fun aRankingLinkOfAHostThatOnlyHoldsTheShopsNameOpensOutsideTheApp() {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // The URL keeps the ranking path but moves to a "sale-" host, which the router does not
        // claim; the assertions check that it is handed to an external viewer unchanged.
        app.ui.observer.ActivityNavigator.openUrl(activity, "https://sale-${AppConfig.webServer2}/hotsaleranking/daily")
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(android.content.Intent.ACTION_VIEW, intent.action)
        assertEquals("https://sale-${AppConfig.webServer2}/hotsaleranking/daily", intent.dataString)
    }
}
