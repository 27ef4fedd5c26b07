/*
 * Drives the store-stock query for sale page 880011 through its view model. It waits for the title
 * and the districts, checks that a query without choices only shows a toast, chooses a SKU option
 * and a city, then queries again. The result fragment that replaces the query in the same frame
 * then loads each store's stock. NetworkSetup.init runs first so that both fragments' requests
 * have a configured client.
 */
package com.torlanix.storestock

import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.config.AppConfig
import app.skuoption.PromotionTabItem
import app.storestock.model.DistrictType
import com.torlanix.storestock.result.StoreStockQueryResultFragment
import network.NetworkSetup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import support.idleUntil

/** The store-stock query of the Wool coat against the stand-in: an option and a city, then each store's stock on the result page. */
@RunWith(RobolectricTestRunner::class)
class StoreStockQueryTest {
    @Test
    fun anOptionAndACityGiveEachStoresStockOfIt() {
        NetworkSetup.init(AppConfig, RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The container must use the content_frame id, because the result fragment is looked up in
        // that frame.
        activity.setContentView(FrameLayout(activity).apply { id = app.startup.R.id.content_frame })
        val query = StoreStockQueryFragment().apply { arguments = bundleOf("salePageId" to 880011) }
        activity.supportFragmentManager.beginTransaction().add(app.startup.R.id.content_frame, query).commitNow()
        val model = query.viewModel
        // The title and the district list come from separate loads, so the wait covers both before
        // anything is asserted.
        idleUntil { model.title.value.isNotEmpty() && model.storeDistrictInfo.value.cities.isNotEmpty() }
        assertEquals("Wool coat", model.title.value)
        assertEquals(listOf("Grey / S", "Grey / M", "Grey / L"), model.skuOptionGroups.value.single().options.map { it.label })
        assertEquals(listOf("Taipei", "Taichung", "Hong Kong", "Overseas"), model.storeDistrictInfo.value.cities.map { it.name })

        // Nothing is chosen yet, so this query ends in the toast below and does not navigate.
        query.query()
        assertEquals("Choose an option and a city first", ShadowToast.getTextOfLatestToast())
        model.selectSku(PromotionTabItem("Grey / S", false, true), "Options")
        // Choosing a city fills the areas list, here with that city's two areas.
        model.selectDistrict(DistrictType.CITY, model.storeDistrictInfo.value.cities.first())
        assertEquals(listOf("Zhongzheng", "Xinyi"), model.storeDistrictInfo.value.areas.map { it.name })
        query.query()
        idleUntil { activity.supportFragmentManager.findFragmentById(app.startup.R.id.content_frame) is StoreStockQueryResultFragment }
        val result = (activity.supportFragmentManager.findFragmentById(app.startup.R.id.content_frame) as StoreStockQueryResultFragment).viewModel
        // The result fragment starts its own load, so the wait lasts until loading turns false
        // before the stock list is read.
        idleUntil { !result.loading.value }

        // Each store becomes a pair of its name and stock quantity, kept in the order the result
        // list holds them.
        assertEquals(listOf("Taipei Main" to 2, "Xinyi" to 3), result.stockList.value.map { it.storeName to it.stockQty })
        assertEquals("Store stock is updated every hour; call the store before you go", result.description.value)
    }
}
