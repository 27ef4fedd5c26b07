/*
 * Runs the retail-store delivery view model's fetch and confirm coroutines directly with
 * runBlocking, then idles the main looper so posted LiveData values arrive before the asserts. The
 * view model is given the same StoreRepositoryProvider the test holds, so a confirmed store id and
 * shipping type can be read back from prefs.
 */
package retail.delivery

import android.os.Looper
import app.config.AppConfig
import kotlinx.coroutines.runBlocking
import network.NetworkSetup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import shipping.ShippingType
import storage.StoreRepositoryProvider

/** Delivery stores for an address come from the backend stand-in (stubs/server); the chosen one is kept. */
@RunWith(RobolectricTestRunner::class)
class RetailStoreDeliveryTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = StoreRepositoryProvider(app)
    private val viewModel = RetailStoreDeliveryViewModel(app, prefs)

    @Before
    fun setUp() = NetworkSetup.init(AppConfig, app)

    @Test
    fun storesForTheAddressListTheCurrentOneFirstAndAChosenStoreIsKept() {
        // The last argument is the current store id; here 102 is one of the address's stores and
        // is listed first.
        runBlocking { FetchDeliveryStoresCoroutine(viewModel, "12 Xinyi Rd, Taipei", true, 102)() }
        shadowOf(Looper.getMainLooper()).idle()

        val stores = viewModel.storeListState.value!!.stores
        assertEquals(102, stores.first().id)
        // Exactly one store in the list is marked selected.
        assertEquals(listOf(true), stores.filter { it.isSelected }.map { it.isSelected })
        assertEquals(false, viewModel.loadingState.value!!.isLoading)

        // Confirming store 102 writes its id and the RetailStoreDelivery shipping type to prefs,
        // and publishes the address with its city.
        runBlocking { ConfirmAddressCoroutine(viewModel, "Xinyi", 102, null)() }
        assertEquals(102, prefs.storeId)
        assertEquals(ShippingType.RetailStoreDelivery.name, prefs.shippingType)
        assertEquals("Taipei", viewModel.addressResult.value!!.city)
    }

    @Test
    fun currentStoreOutsideTheAddressAreaReportsTheListAsAnError() {
        // Store 999 is not in the address's list, so storeListState stays null and the fetched
        // stores go to storeListError instead.
        runBlocking { FetchDeliveryStoresCoroutine(viewModel, "12 Xinyi Rd, Taipei", true, 999)() }
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(viewModel.storeListState.value)
        assertEquals(true, viewModel.storeListError.value!!.stores.isNotEmpty())
    }
}
