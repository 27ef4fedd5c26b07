/*
 * Opens promotion 31 through AppContextHolder.navigateToPromotionEngine from a plain activity,
 * then starts PromoteActivity from the intent that call recorded. The test then inspects the
 * activity's SydaZaFragment, whose presenter owns the adapter and the current tag id. It waits for
 * the adapter to fill, then checks the title, the tabs and one bound card. Last, it selects the
 * second tab and waits for that tag's items.
 */
package sydaza

import android.widget.TextView
import app.config.AppConfig
import app.startup.AppContextHolder
import app.startup.R
import com.google.android.material.tabs.TabLayout
import com.torlanix.module.promotion.ui.v3.PromoteActivity
import com.torlanix.module.promotion.ui.v3.SydaZaFragment
import network.NetworkSetup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import support.idleUntil

/** A promotion-engine promotion opens its page: its detail, its tag groups as tabs and each tab's sale pages from the stand-in. */
@RunWith(RobolectricTestRunner::class)
class PromotionEnginePageTest {

    @Test
    fun thePromotionsDetailTabsAndSalePagesShow() {
        val app = RuntimeEnvironment.getApplication()
        NetworkSetup.init(AppConfig, app)
        // as a promotion row of the member zone opens it (ClickHandler case 26)
        val row = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        AppContextHolder.navigateToPromotionEngine(row, 31, false)
        // nextStartedActivity is the intent navigateToPromotionEngine asked the plain activity to
        // start, so PromoteActivity receives what that call put in it.
        val activity = Robolectric.buildActivity(PromoteActivity::class.java, shadowOf(row).nextStartedActivity).setup().get()
        val page = activity.supportFragmentManager.findFragmentById(R.id.content_frame) as SydaZaFragment
        val presenter = page.presenter
        // Loading is asynchronous, so idleUntil keeps running until the first tab's three sale
        // pages are in the adapter. The reads below depend on that data.
        idleUntil { presenter.adapter.itemCount == 3 }

        assertEquals("Buy 2 get 10% off", page.requireView().findViewById<TextView>(R.id.promotion_engine_title).text.toString())
        val tabs = page.getHeaderView() as TabLayout
        // The tab titles come from the promotion's tag groups, in order.
        assertEquals(listOf("Keep warm", "Home"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(listOf("Wool coat", "Knit gloves", "Scarf"), presenter.adapter.getItems("warm").map { it.item.title })
        // a row is the promotion's sale-page card (promote.PromoteSalePageView): title, price, its Add button
        val card = presenter.adapter.onCreateViewHolder(android.widget.FrameLayout(activity), 0).also { presenter.adapter.onBindViewHolder(it, 0) }.itemView
        // The card bound at position 0 just above is the first item of the first tab.
        assertEquals("Wool coat", card.findViewById<TextView>(R.id.promote_salepage_title).text.toString())
        // The price 2980 shows with the NT$ prefix and a thousands separator.
        assertEquals("NT$2,980", card.findViewById<com.torlanix.product.ui.ProductPriceView>(R.id.promote_salepage_price).priceTextView.text.toString())
        assertEquals("Add", card.findViewById<TextView>(R.id.promote_salepage_add_wording).text.toString())

        // Selecting the second tab switches the presenter's tag to home and reloads. The wait ends
        // when the adapter holds that tag's single item.
        tabs.getTabAt(1)!!.select()
        idleUntil { presenter.adapter.itemCount == 1 }
        assertEquals("home", presenter.tagId)
        assertEquals(listOf("Linen sheets"), presenter.adapter.getItems("home").map { it.item.title })
    }
}
