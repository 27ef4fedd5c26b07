/*
 * Drives the brand sale-page list activity under Robolectric for two brands. One test opens the
 * filter sheet over brand 11, picks a tag chip and an upper price bound, and checks that applying
 * them refreshes the view model down to a single item. The other finds the ads banner for brand 32
 * in the Compose semantics tree and invokes its click action, then checks that the product page
 * was started. Both tests poll view-model state with idleUntil before acting, because the list,
 * filter groups and ads only arrive after the activity is set up. Small view-tree helpers flatten
 * the hierarchy so chips, fields and buttons can be found by type and text.
 */
package app.category.ui

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.config.AppConfig
import brandinfo.FilterInfo
import com.google.android.material.chip.Chip
import com.torlanix.base.router.args.brands.BrandSalePageArg
import com.torlanix.product.ProductPageActivity
import com.torlanix.productbrand.category.BrandSalePageListActivity
import network.NetworkSetup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import support.idleUntil

/** The brand page's filter panel (tag groups, price range) narrows its list; its ads banner opens the banner's link. */
@RunWith(RobolectricTestRunner::class)
class BrandFilterAndAdsTest {

    /**
     * NetworkSetup.init runs before the activity is built, so whatever the activity loads during
     * and after setup() uses the app configuration. The brand id and name travel in the intent as
     * a BrandSalePageArg bundle, with its middle argument null.
     */
    private fun open(brandId: Int, name: String): BrandSalePageListActivity {
        NetworkSetup.init(AppConfig, RuntimeEnvironment.getApplication())
        val intent = Intent(RuntimeEnvironment.getApplication(), BrandSalePageListActivity::class.java)
            .putExtras(BrandSalePageArg(brandId, null, name).toBundle())
        // setup() takes the activity through create, start, resume and visible, so
        // categoryViewModel can be read as soon as this returns.
        return Robolectric.buildActivity(BrandSalePageListActivity::class.java, intent).setup().get()
    }

    @Test
    fun aTagAndAPriceRangeNarrowTheList() {
        val activity = open(11, "Northwind")
        val viewModel = activity.categoryViewModel
        // Brand 11 must show its three sale pages and at least one filter group before the sheet
        // is opened, since the sheet's chips are checked right after it shows.
        idleUntil { viewModel.salePageList.value.size == 3 && viewModel.filterState.filterData.value.filterGroups.groups.isNotEmpty() }
        // as the filter button builds it (ProductBrandPageView)
        val filterInfo = FilterInfo({ true }, { 0 }, { filter ->
            viewModel.filterState.filterData.value = viewModel.filterState.filterData.value.copy(filter = filter)
            // This apply callback copies the chosen filter into filterData and calls refresh().
            // That reload is what later shrinks salePageList to one item.
            viewModel.refresh()
        }, { viewModel.filterState.filterData.value }, {})
        // The launcher is an invokable object, and the trailing () shows the sheet. The sheet is
        // then looked up by the fragment tag "filter".
        ProductBrandFilterLauncher("11", 0, filterInfo, activity)()
        // The sheet's view and chips exist only after the fragment is committed and bound, so the
        // test polls until a chip reading Red is present.
        idleUntil { activity.supportFragmentManager.findFragmentByTag("filter")?.view?.let { find<Chip>(it) { c -> c.text == "Red" } } != null }
        val sheet = activity.supportFragmentManager.findFragmentByTag("filter")!!.requireView()
        // all() returns chips in view-tree order, so this checks both which tags are offered and
        // their order.
        assertEquals(listOf("Red", "Grey"), all<Chip>(sheet).map { it.text.toString() })

        find<Chip>(sheet) { it.text == "Red" }!!.performClick()
        // The checked state is polled rather than asserted straight after the click, so any work
        // queued by the click can settle first.
        idleUntil { find<Chip>(sheet) { it.text == "Red" }?.isChecked == true }
        // Only the upper bound is typed; the lower-bound field is left as the sheet shows it.
        find<EditText>(sheet) { it.id == app.startup.R.id.product_filter_upper_bound_edit_text }!!.setText("1000")
        find<Button>(sheet) { it.text == "Apply" }!!.performClick()
        // Finished alone could already be true before the reload starts, so the size must also
        // have dropped to 1.
        idleUntil { viewModel.loadingStatus.value == LoadingStatus.Finished && viewModel.salePageList.value.size == 1 }
        // The Red tag plus an upper bound of 1000 leave only the item titled Scarf.
        assertEquals(listOf("Scarf"), viewModel.salePageList.value.map { it.title })
    }

    @Test
    fun theAdsBannerOpensItsLink() {
        val activity = open(32, "Aurora Accessories")
        val viewModel = activity.categoryViewModel
        // The banner is a Compose node, so the test waits until the view model holds ads and a
        // semantics node tagged ads_banner is on screen.
        idleUntil { viewModel.adsItems.value.isNotEmpty() && banner(activity.window.decorView) != null }
        // single() also fails when there is more than one ad, so this pins the count to one.
        assertEquals("Knit gloves week", viewModel.adsItems.value.single().title)

        // The tagged node need not carry the click itself. The test walks up through its parents
        // to the first node with an OnClick action and invokes that action directly, instead of
        // sending a touch.
        generateSequence(banner(activity.window.decorView)) { it.parent }
            .first { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()
        // The shadow records started intents instead of launching them; nextStartedActivity hands
        // back the one the banner click produced.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ProductPageActivity::class.java.name, started.component!!.className)
    }

    /**
     * Scans every view under root for Compose hosts (ViewRootForTest), then searches each host's
     * unmerged semantics tree depth-first. It returns the first node whose content description
     * contains ads_banner. The unmerged tree keeps child descriptions that merging could fold into
     * a parent. It returns null when no host or node matches, which keeps the wait in
     * theAdsBannerOpensItsLink polling.
     */
    private fun banner(root: View): SemanticsNode? = all<View>(root).filterIsInstance<ViewRootForTest>().firstNotNullOfOrNull { compose ->
        fun walk(node: SemanticsNode): SemanticsNode? =
            node.takeIf { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("ads_banner") == true }
                ?: node.children.firstNotNullOfOrNull(::walk)
        walk(compose.semanticsOwner.unmergedRootSemanticsNode)
    }

    /**
     * Pre-order list of a view and all of its descendants, the view itself first; a view that is
     * not a ViewGroup contributes only itself.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private inline fun <reified T : View> all(view: View): List<T> = views(view).filterIsInstance<T>()

    /**
     * Returns the first match in pre-order, so a match nearer the top or earlier among siblings
     * wins; returns null when nothing matches.
     */
    private inline fun <reified T : View> find(view: View, match: (T) -> Boolean): T? = all<T>(view).firstOrNull(match)
}
