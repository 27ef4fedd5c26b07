/*
 * Opens the debug shop home-page arrangement screen the way a user does: long-press the floating
 * toolbox, then pick its menu entry. The test then checks the screen's rows and what tapping them
 * starts. The debug system property is forced on while the screen opens and put back after each
 * test. Rows are made by calling the adapter's createViewHolder and bindViewHolder directly, so no
 * RecyclerView layout pass is involved.
 */
package shophome

import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.startup.R
import com.torlanix.floatingtoolbox.view.FloatingToolbox
import com.torlanix.product.ProductPageActivity
import com.torlanix.shopapp.ShopMainFragmentV2
import debug.ShopHomePageArrangeActivty
import homeitem.CarouselItem
import homeitem.HotSaleItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import support.idleUntil

/** The older shop home's rows, as the debug menu's "Shop home page config" shows the shop's home page. */
@RunWith(RobolectricTestRunner::class)
class ShopHomePageTest {
    private val debugBuild: String? = System.getProperty("torlanix.debug")

    @After
    fun restoreBuildKind() {
        if (debugBuild == null) System.clearProperty("torlanix.debug") else System.setProperty("torlanix.debug", debugBuild)
    }

    private fun openPage(): ShopHomePageArrangeActivty {
        // The property is set before the home fragment is created and long-pressed.
        System.setProperty("torlanix.debug", "true")
        val home = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = ShopMainFragmentV2()
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        (fragment.getFloatingView() as FloatingToolbox).boxView.performLongClick()
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        shadowOf(list).performItemClick((0 until list.count).first { list.getItemAtPosition(it) == "Shop home page config" })
        // The click records an Intent; building the activity from it passes on that Intent's
        // extras.
        val opened: Intent = shadowOf(home).nextStartedActivity
        val page = Robolectric.buildActivity(ShopHomePageArrangeActivty::class.java, opened).setup().get()
        // Waits until rows arrive from other threads; it gives up after idleUntil's time limit,
        // and then the asserts fail.
        idleUntil { page.adapter.itemCount > 0 }
        return page
    }

    /** The holder the list makes for row [position], bound as the list binds it. */
    private fun row(page: ShopHomePageArrangeActivty, position: Int): ViewHolders.Holder<homeitem.Item> {
        return page.adapter.createViewHolder(RecyclerView(page).apply { layoutManager = androidx.recyclerview.widget.LinearLayoutManager(page) }, page.adapter.getItemViewType(position)).also { page.adapter.bindViewHolder(it, position) }
    }

    @Test
    fun showsTheShopsModulesAndARankedRowOpensItsSalePage() {
        val page = openPage()
        val types = page.adapter.items.map { it.viewType }
        // This is the full module order expected from the shop's home page data, 16 rows in all.
        assertEquals(listOf(ViewHolders.CAROUSEL, ViewHolders.TITLE, ViewHolders.THEME_PRODUCT, ViewHolders.THEME_PRODUCT,
            ViewHolders.SEE_MORE, ViewHolders.TITLE, ViewHolders.HOT_SALE, ViewHolders.HOT_SALE, ViewHolders.HOT_SALE,
            ViewHolders.TITLE, ViewHolders.PRODUCT_RECOMMEND, ViewHolders.PRODUCT_RECOMMEND,
            ViewHolders.RECOMMENDATION, ViewHolders.RECOMMENDATION, ViewHolders.RECOMMENDATION, ViewHolders.RECOMMENDATION), types)

        // The first hot-sale row must show rank "1".
        val first = types.indexOf(ViewHolders.HOT_SALE)
        val holder = row(page, first)
        assertEquals("1", holder.itemView.findViewById<TextView>(R.id.vh_shop_home_hot_sale_ranking).text.toString())
        val rank = (page.adapter.items[first] as HotSaleItem).info
        holder.itemView.performClick()
        val product = shadowOf(page).nextStartedActivity
        assertEquals(ProductPageActivity::class.java.name, product.component!!.className)
        // The product page receives the ranked item's salePageId as an Int extra.
        assertEquals((rank.data as app.hotsale.HotSaleData).salePageId, product.extras!!.getInt("salePageId"))
    }

    @Test
    fun aBannerTapOpensThatBannersLink() {
        val page = openPage()
        val carousel = row(page, 0)
        val pager = carousel.itemView.findViewById<androidx.viewpager.widget.ViewPager>(R.id.shop_home_banner_viewpager)
        // The second banner (a sale page link) is tapped on its page of the endless pager.
        (pager.adapter as banner.BannerAdapter).onItemClickListener!!.onItemClick(1)
        // After the banner click, the carousel item keeps the chosen banner as selected.
        val item = page.adapter.items[0] as CarouselItem
        assertEquals("Wool coat", item.selected!!.title)
        val product = shadowOf(page).nextStartedActivity
        assertEquals(ProductPageActivity::class.java.name, product.component!!.className)
        // 880011 is the sale page id in that banner's link.
        assertEquals(880011, product.extras!!.getInt("salePageId"))
    }
}
