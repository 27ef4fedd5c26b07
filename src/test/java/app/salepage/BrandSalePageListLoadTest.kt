/*
 * Runs the brand sale-page list GraphQL query through the BFF Apollo client and maps its
 * salePageListResponse fragment into SalePageListData. It then checks the total, the category name
 * and the fields of each sale page.
 */
package app.salepage

import app.config.AppConfig
import app.webapi.CdnClientHolder
import com.apollographql.apollo.coroutines.toDeferred
import com.torlanix.data.model.salepage.PriceDisplayType
import com.torlanix.data.model.talmeria.TalmeRia
import com.torlanix.graphql.api.productBrand.Android_getBrandSalePageListQuery
import kotlinx.coroutines.runBlocking
import network.NetworkSetup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.math.BigDecimal

/** A brand (category) page's sale-page list loads from the stand-in (stubs/server) through the BFF client into SalePages. */
@RunWith(RobolectricTestRunner::class)
class BrandSalePageListLoadTest {
    @Test
    fun aPageOfTheBrandsSalePagesLoadsAsSalePages() {
        NetworkSetup.init(AppConfig, RuntimeEnvironment.getApplication())
        val data = runBlocking {
            // The query's Deferred is awaited inside runBlocking, so the test thread blocks until
            // the response or an error arrives.
            CdnClientHolder.bffClient.query(Android_getBrandSalePageListQuery(shopId = 2, categoryId = 11, salePageListStartIndex = 1, salePageListCount = 5))
                .toDeferred().await().data
        }
        val list = SalePageListData(data!!.shopCategory!!.salePageList!!.fragments.salePageListResponse)
        // totalSize is 3 while only two sale pages come back for a request of 5 from index 1, so
        // it is the server's total, not the size of this page.
        assertEquals(3, list.totalSize)
        assertEquals("Winter", list.shopCategoryName)
        assertEquals(listOf(880012, 880013), list.salePages.map { it.salePageId })
        val scarf = list.salePages[1]
        assertEquals(BigDecimal("790.5"), scarf.suggestPrice)
        // The scarf is priced with points, so its pairsPoint carries the point part of the price.
        assertEquals(PriceDisplayType.PointPay, scarf.priceDisplayType)
        assertEquals(200, scarf.pairsPoint)
        assertNull("no stock info is not a stock of 0", scarf.sellingQty)
        assertEquals(TalmeRia("Scarf colours", listOf(TalmeRia.GroupItem(880011, "Wool coat", "https://img.torlanix.test/2/880011.jpg"))), scarf.talmeRia)
        // A sale page without grouped items has a null talmeRia, not an empty one.
        assertNull(list.salePages[0].talmeRia)
    }
}
