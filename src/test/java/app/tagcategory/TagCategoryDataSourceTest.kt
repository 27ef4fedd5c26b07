/*
 * Loads the first page of products tagged red for shop 2, sorted PriceHighToLow, through
 * TagCategoryDataSource and TagCategoryRepository. It checks the product cards, the repository's
 * product cache and the onLoaded callback. It also checks the tag and error LiveData.
 */
package app.tagcategory

import android.os.Looper
import androidx.paging.PositionalDataSource
import app.config.AppConfig
import app.numeric.ProductCardEntity
import com.torlanix.data.model.salepage.PriceDisplayType
import kotlinx.coroutines.runBlocking
import network.NetworkSetup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A tag-category page loads the shop's products carrying the tag from the stand-in, sorted, as product cards, and caches them. */
@RunWith(RobolectricTestRunner::class)
class TagCategoryDataSourceTest {
    @Test
    fun theFirstPageOfATagsProductsLoadsSortedAndCached() {
        NetworkSetup.init(AppConfig, RuntimeEnvironment.getApplication())
        val repository = TagCategoryRepository(2)
        var loaded = emptyList<ProductCardEntity>()
        var onLoadedCalls = 0
        // The data source is given the runBlocking scope, so runBlocking returns only after
        // coroutines launched in it finish; work handed to the main thread still needs the looper
        // drained afterwards.
        val source = runBlocking {
            TagCategoryDataSource(this, repository, listOf("red"), "PriceHighToLow").apply {
                onLoaded = { onLoadedCalls++ }
                // Both onResult overloads store the data, so the test passes whether the source
                // reports a total count or not.
                loadInitial(PositionalDataSource.LoadInitialParams(0, 10, 10, false), object : PositionalDataSource.LoadInitialCallback<ProductCardEntity>() {
                    override fun onResult(data: List<ProductCardEntity>, position: Int, totalCount: Int) { loaded = data }
                    override fun onResult(data: List<ProductCardEntity>, position: Int) { loaded = data }
                })
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        // 880011 comes before 880013 because the request asks for PriceHighToLow order.
        assertEquals(listOf(880011, 880013), loaded.map { it.salePageId })
        assertEquals(PriceDisplayType.PointPay, loaded[1].priceDisplayType)
        assertEquals(200, loaded[1].pairsPoint)
        assertTrue(loaded.all { it.isFavButtonVisible && it.isShoppingCartButtonVisible })
        // The cache is keyed by salePageId and holds both cards from this load.
        assertEquals(setOf(880011, 880013), repository.productCache.products.keys)
        // onLoaded runs once for this single initial load.
        assertEquals(1, onLoadedCalls)
        assertEquals(listOf("Red"), source.tagsLiveData.value!!.map { it.name })
        // False, not null, shows the load finished without an error.
        assertEquals(false, source.errorLiveData.value)
    }
}
