/*
 * Opens the sale-page list for brand 32 and drives two sheets in sequence. First, the category
 * tree's Outerwear row narrows the list to one sale page and selects category 31 in the sticky
 * header state. Second, the order sheet's PriceLowToHigh radio button changes sortMode and
 * triggers a reload. Sort changes go through a SortInfo built over the view model's own sortMode.
 * The order step runs on the state the category step left, so the list is still narrowed when the
 * order changes.
 */
package app.category.ui

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import app.config.AppConfig
import brandinfo.SortInfo
import com.torlanix.base.router.args.brands.BrandSalePageArg
import com.torlanix.category.CategoryOrderBy
import com.torlanix.categorytree.CategoryTreeBottomSheetDialogFragment
import com.torlanix.productbrand.category.BrandSalePageListActivity
import com.torlanix.search.result.orderv2.OrderBottomSheetDialogFragment
import network.NetworkSetup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import support.idleUntil

/** The brand page's category-tree and order sheets, as its row's buttons open them, reload its list from the stand-in. */
@RunWith(RobolectricTestRunner::class)
class BrandPageSheetsTest {

    @Test
    fun theCategoryTreeAndOrderSheetsReloadTheList() {
        NetworkSetup.init(AppConfig, RuntimeEnvironment.getApplication())
        val intent = Intent(RuntimeEnvironment.getApplication(), BrandSalePageListActivity::class.java)
            .putExtras(BrandSalePageArg(32, null, "Aurora Accessories").toBundle())
        val activity = Robolectric.buildActivity(BrandSalePageListActivity::class.java, intent).setup().get()
        val viewModel = activity.categoryViewModel
        // Brand 32 starts with two sale pages, and the later size checks compare against this.
        idleUntil { viewModel.salePageList.value.size == 2 }

        // the category tree: the shop's categories; Outerwear narrows the list to its sale page
        CategoryTreeSheetLauncher(activity, {}, viewModel.stickyHeaderState)()
        // The launcher's fragment commit is posted to the main looper, so the looper is drained
        // before findFragmentByTag can return the sheet.
        shadowIdle()
        val tree = activity.supportFragmentManager.findFragmentByTag("CategoryTree") as CategoryTreeBottomSheetDialogFragment
        // The tree's rows appear after the sheet itself, so the test polls for a TextView reading
        // exactly Outerwear.
        idleUntil { tree.view?.let { textView(it, "Outerwear") } != null }
        textView(tree.view!!, "Outerwear")!!.performClick()
        idleUntil { viewModel.loadingStatus.value == LoadingStatus.Finished && viewModel.salePageList.value.size == 1 }
        // Selecting the Outerwear row records its category id, 31, in the sticky header state
        // shared with the view model.
        assertEquals(31, viewModel.stickyHeaderState.selectedCategoryId.value)
        assertEquals(listOf("Outerwear"), viewModel.contentItems.value.map { it.name })

        // the order sheet: the current order checked, another one reloads in that order
        val sortState = SortInfo(viewModel.sortMode, { viewModel.sortMode.value = it as CategoryOrderBy; viewModel.refresh() }, { CategoryOrderBy.values().toList() })
        // The SortInfo setter casts the picked value to CategoryOrderBy, writes sortMode and
        // refreshes. The launcher is given the current mode so the sheet can mark it.
        OrderSheetLauncher({ true }, activity, viewModel.sortMode.value, ItemClickForwarder(sortState))()
        shadowIdle()
        val order = activity.supportFragmentManager.findFragmentByTag("order") as OrderBottomSheetDialogFragment
        // Each radio button carries a tag with the same text as its CategoryOrderBy constant.
        order.view!!.findViewWithTag<RadioButton>("PriceLowToHigh").performClick()
        // sortMode changes as soon as the click is handled, before the reload finishes, so it is
        // asserted before the wait.
        assertEquals(CategoryOrderBy.PriceLowToHigh, viewModel.sortMode.value)
        idleUntil { viewModel.loadingStatus.value == LoadingStatus.Finished }
        // The Outerwear narrowing still holds after re-sorting, so the list keeps its single item.
        assertEquals(1, viewModel.salePageList.value.size)
    }

    /**
     * Depth-first search for the first TextView whose text equals the given text exactly. Buttons
     * are TextViews too, so they match as well.
     */
    private fun textView(view: View, text: String): TextView? = when (view) {
        is TextView -> view.takeIf { it.text.toString() == text }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textView(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * Runs every task already due on the main looper without advancing the clock.
     */
    private fun shadowIdle() = org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
}
