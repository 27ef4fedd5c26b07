/*
 * Loads the shop's cities and then area 110's stores through the select-area coroutines, which run
 * one after the other inside runBlocking. The result is read from the view model's two item
 * states.
 */
package selectarea.ui

import app.config.AppConfig
import kotlinx.coroutines.runBlocking
import network.NetworkSetup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The select-area page lists the shop's cities and then one area's stores, from the backend stand-in (stubs/server). */
@RunWith(RobolectricTestRunner::class)
class SelectAreaTest {

    @Test
    fun citiesLoadAndAnAreaListsOnlyItsStores() {
        // Networking is set up inside the test because the class has no @Before.
        NetworkSetup.init(AppConfig, RuntimeEnvironment.getApplication())
        val viewModel = SelectAreaViewModel()

        runBlocking {
            fetchCityAreaListCoroutine(viewModel, true)
            fetchRetailStoreListByAreaCoroutine(viewModel, 110, true)
        }

        assertEquals(true, viewModel.getCityAreaItems().value.any { it.CityName == "Taipei" })
        // Area 110 must give store 102 and nothing else.
        assertEquals(listOf(102), viewModel.getRetailStoreItems().value.map { it.id })
    }
}
