/*
 * Drives NearbyRetailStoreStocksPopupViewModel against the server as member tok-9002. fetchStocks
 * fills the stocks holder sorted by priority and signals the not-found holder. switchStore reports
 * a store that does not deliver as an error event, and writes a delivering store into
 * StoreRepositoryProvider. Each test logs in before and logs out after.
 */
package com.torlanix.px.selectstore.nearbystockspopup

import app.config.AppConfig
import network.NetworkSetup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import storage.StoreRepositoryProvider
import support.idleUntil

/** The nearby-store stock popup's jobs against the stand-in: the stores' stocks by delivery priority, and switching the delivery store. */
@RunWith(RobolectricTestRunner::class)
class NearbyStocksPopupTest {
    /**
     * The application backs the StoreRepositoryProvider that switchStore writes to.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        NetworkSetup.init(AppConfig, app)
        // Logged in per test and logged out in the After method.
        support.logIn("tok-9002")
    }

    /** The login is the test's own: the cookies (static) are dropped for the tests that follow. */
    @After
    fun logOut() {
        support.logOut()
    }

    @Test
    fun stocksNearAStoreComeHomeDeliveringFirstAndAnotherCitysStockIsNotFound() {
        val viewModel = NearbyRetailStoreStocksPopupViewModel()
        var notFound = false
        // Any emission on the not-found LiveData sets the flag; observeForever needs no lifecycle
        // owner.
        viewModel.notFoundHolder.value.observeForever { notFound = true }
        viewModel.fetchStocks(102, 201)
        // The loading state turning false marks the end of the fetch.
        idleUntil { viewModel.loading.value?.loading == false }
        // Store 101, priority 1, comes before store 102, priority 0, so the higher priority is
        // listed first.
        assertEquals(listOf(101 to 1, 102 to 0), viewModel.stocksHolder.value.value!!.stocks.map { it.stockId to it.priority })
        assertEquals(true, notFound)
    }

    @Test
    fun aDeliveringStoreBecomesTheMembersStoreAndOneThatDoesNotDeliverIsRefused() {
        val viewModel = NearbyRetailStoreStocksPopupViewModel()
        val stores = StoreRepositoryProvider(app)
        var errors = 0
        // Counts every error event, so the wait below ends on the refusal of store 102.
        viewModel.errorEvent.observeForever { errors++ }
        viewModel.switchStore("S102", 102, stores, 7)
        idleUntil { errors > 0 }
        // A refused switch leaves the switch result empty.
        assertNull(viewModel.switchHolder.value.value)
        viewModel.switchStore("S101", 101, stores, 7)
        idleUntil { viewModel.switchHolder.value.value != null }
        // The source code passed in, 7, comes back on the result.
        assertEquals(7, viewModel.switchHolder.value.value!!.sourceCode)
        // A successful switch stores both the new id and the name.
        assertEquals(101, stores.storeId)
        assertEquals("Taipei Main", stores.getName())
    }
}
