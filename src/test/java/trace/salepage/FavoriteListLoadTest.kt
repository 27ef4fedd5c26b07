/*
 * Runs FavoriteListQuery(2) through the BFF Apollo client and collects the response flow through
 * TraceFavoriteListMapper into a list. Each emitted value is one mapped favourites list or null. A
 * logged-in token yields the member's sale pages; with no login the only emission is null.
 */
package trace.salepage

import app.config.AppConfig
import app.favorite.model.FavoriteData
import app.webapi.CdnClientHolder
import com.apollographql.apollo.coroutines.toFlow
import com.torlanix.graphql.api.FavoriteListQuery
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking
import network.NetworkSetup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.math.BigDecimal

/** The member's favourites list loads from the stand-in (stubs/server) through the BFF client and the list mapper. */
@RunWith(RobolectricTestRunner::class)
class FavoriteListLoadTest {
    @Before
    fun setUp() {
        NetworkSetup.init(AppConfig, RuntimeEnvironment.getApplication())
    }

    private fun logIn(token: String?) {
        if (token == null) support.logOut() else support.logIn(token)
    }

    /**
     * runBlocking lets the flow finish before the list returns, and single() in each test then
     * demands exactly one emission.
     */
    private fun load(): List<List<FavoriteData>?> = runBlocking {
        val lists = ArrayList<List<FavoriteData>?>()
        CdnClientHolder.bffClient.query(FavoriteListQuery(2)).toFlow()
            .collect(TraceFavoriteListMapper(FlowCollector { lists.add(it) }))
        lists
    }

    @Test
    fun theMembersTracedSalePagesLoadAsFavourites() {
        logIn("tok-9001")
        val favourites = load().single()!!
        assertEquals(listOf(880011, 880012), favourites.map { it.salePageId })
        assertEquals(listOf("Wool coat", "Knit gloves"), favourites.map { it.title })
        // compareTo is used instead of equals because BigDecimal equals also compares scale, so
        // 2980 and 2980.00 would not match.
        assertEquals(0, BigDecimal(2980).compareTo(favourites[0].price))
        assertEquals(2, favourites[0].shopId)
    }

    @Test
    fun withoutALoginTheListIsNull() {
        logIn(null)
        assertNull(load().single())
    }
}
