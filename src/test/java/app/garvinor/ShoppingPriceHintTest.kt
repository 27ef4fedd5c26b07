package app.garvinor

import android.os.Looper
import app.config.AppConfig
import app.salepage.ServiceType
import kotlinx.coroutines.runBlocking
import network.NetworkSetup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The shopping-price hint asks the backend stand-in (stubs/server) for the cart total and the last order. */
@RunWith(RobolectricTestRunner::class)
class ShoppingPriceHintTest {

    @Test
    fun emptyCartOfAVisitorHidesTheHint() {
        NetworkSetup.init(AppConfig, RuntimeEnvironment.getApplication())
        val viewModel = ShoppingPriceViewModel()

        runBlocking { fetchShoppingInfoJob(true, viewModel, ServiceType.Normal) }
        shadowOf(Looper.getMainLooper()).idle()

        // a visitor's cart costs nothing, so the hint stays hidden and no price is shown
        assertEquals(false, viewModel.hintVisible.value)
        assertEquals(null, viewModel.price.value)
        assertTrue(viewModel.fetchEnabled)
    }
}
