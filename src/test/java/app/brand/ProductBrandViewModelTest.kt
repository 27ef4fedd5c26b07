package app.brand

import android.os.Looper
import app.config.AppConfig
import network.NetworkSetup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A brand page loads the brand's sale pages and its filter tags from the backend stand-in (stubs/server). */
@RunWith(RobolectricTestRunner::class)
class ProductBrandViewModelTest {

    @Test
    fun theBrandsSalePagesAndTagsLoad() {
        NetworkSetup.init(AppConfig, RuntimeEnvironment.getApplication())
        val viewModel = ProductBrandViewModel(11, "Winter")

        viewModel.refresh()
        viewModel.loadFilterOptions()
        val deadline = System.currentTimeMillis() + 10_000
        while ((viewModel.salePageList.value.isEmpty() || !viewModel.filterState.enabled.value) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals(listOf("Wool coat", "Knit gloves", "Scarf"), viewModel.salePageList.value.map { it.title })
        assertEquals(3, viewModel.totalCount.value)
        assertEquals(listOf(BrandSummary("Winter", 3)), viewModel.contentItems.value)
        // the brand's own tag stays chosen; the groups offered are those the brand's pages carry
        assertEquals(listOf(viewModel.filterState.brandTag), viewModel.filterState.filterData.value.filter.selectedTags)
        assertEquals(listOf("colour"), viewModel.filterState.filterData.value.filterGroups.groups.map { it.id })
    }
}
