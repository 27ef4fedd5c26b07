package tagcategory

import android.os.Looper
import app.config.AppConfig
import app.numeric.ProductCardEntity
import com.torlanix.category.CategoryOrderBy
import network.NetworkSetup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import uistate.MapEntityStore

/** The tag list pages the tag's products from the stand-in, reads them again in a new order, and hands them to the cards' store. */
@RunWith(RobolectricTestRunner::class)
class TagCategoryViewModelTest {
    private fun awaitMain(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
    }

    @Test
    fun aNewOrderReadsTheTagsProductsAgainForTheCards() {
        NetworkSetup.init(AppConfig, RuntimeEnvironment.getApplication())
        val store = MapEntityStore()
        val viewModel = TagCategoryViewModel(listOf("red"), store, false)
        var list: List<ProductCardEntity>? = null
        var title: String? = null
        viewModel.pagedList.observeForever { list = it }
        viewModel.tagName.observeForever { title = it }
        val ids = { list?.map(ProductCardEntity::salePageId) }
        awaitMain { ids() == listOf(880011, 880013) && title != null }
        assertEquals(listOf(880011, 880013), ids())
        assertEquals("Red", title)

        viewModel.setOrderType(CategoryOrderBy.PriceLowToHigh.name)
        awaitMain { ids() == listOf(880013, 880011) }
        assertEquals(listOf(880013, 880011), ids())
        assertEquals(CategoryOrderBy.PriceLowToHigh.name, viewModel.viewTypeSetting?.orderType)
        assertEquals(setOf(880011, 880013), store.keys)
        // TalmeRia is off for this shop's cards, so the product that has one is stored without it.
        assertNull(store.getEntity(880013)!!.talmeRia)
    }
}
