package com.torlanix.shopapp

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.config.AppConfig
import app.startup.MemberPreferences
import com.torlanix.MainActivity
import com.torlanix.R
import app.config.CmsConfig
import app.feature.ConfigSwitch
import com.torlanix.data.model.cms.model.data.CmsMemberCard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.idleUntil

/** The Home tab of the main page loads the shop's CMS home from the stand-in (shop.json cmsHome) and shows its modules. */
@RunWith(RobolectricTestRunner::class)
class ShopMainFragmentV2Test {
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() && view.isShown }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @After
    fun logOut() {
        MemberPreferences().preferences!!.edit().clear().commit()
        support.logOut()
    }

    private fun home(): ShopMainFragmentV2 {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = main.supportFragmentManager.findFragmentById(R.id.content_frame) as ShopMainFragmentV2
        idleUntil { home.cmsView.adapter.itemCount > 0 }
        home.cmsView.recyclerView.apply { measure(1080, 4000); layout(0, 0, 1080, 4000) }
        idleUntil { "Wool coat" in texts(home.cmsView) }
        return home
    }

    @Test
    fun homeTabShowsTheShopsCmsModules() {
        val home = home()
        // banner, member card, title, three product cards (two to a row), quick entry, blog, catering reservation,
        // its orders, staff board, search bar, countdown; buy again has no products when logged out
        assertEquals(listOf(0, 21, 7, 13, 13, 13, 16, 8, 19, 20, 14, 17, 10), home.cmsView.adapter.items.map { it.type })
        val shown = texts(home.cmsView)
        for (text in listOf("New arrivals", "Wool coat", "Knit gloves", "Scarf", "Coupons", "Caring for wool")) {
            assertTrue("$text in $shown", text in shown)
        }
    }

    @Test
    fun pullToRefreshLoadsTheHomeAgain() {
        val home = home()
        home.cmsView.adapter.items.clear()
        home.pullToRefreshLayout!!.isRefreshing = true
        home.onRefresh()
        idleUntil { home.cmsView.adapter.itemCount > 0 && !home.pullToRefreshLayout!!.isRefreshing }
        assertEquals(13, home.cmsView.adapter.itemCount)
    }

    @Test
    fun aProductCardOpensItsProductPageAndABannerItsLink() {
        val home = home()
        val list = home.cmsView.recyclerView
        list.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        val product = shadowOf(home.requireActivity()).nextStartedActivity
        assertEquals("com.torlanix.product.ProductPageActivity", product.component?.className)
        assertEquals(880011, product.getIntExtra("salePageId", 0))

        // a web link of another host opens outside the app
        val banner = list.findViewHolderForAdapterPosition(0)!!.itemView as ViewGroup
        ((banner.getChildAt(0) as ViewGroup).getChildAt(0)).performClick()
        val link = shadowOf(home.requireActivity()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals("https://shop.torlanix.test/page/member-day", link.dataString)

        // the shop's own sale-page link goes through the router's URL matchers to the product page
        ((banner.getChildAt(0) as ViewGroup).getChildAt(1)).performClick()
        val salePage = shadowOf(home.requireActivity()).nextStartedActivity
        assertEquals("com.torlanix.product.ProductPageActivity", salePage.component?.className)
    }

    @Test
    fun theCateringReservationRowOpensTheShopsReservationPage() {
        val home = home()
        val row = home.cmsView.adapter.items.indexOfFirst { it.type == 19 }
        home.cmsView.recyclerView.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        // the shop's cateringReservation (cdn/cms/catering-reservation)
        assertEquals("https://shop.torlanix.test/catering/reserve", shadowOf(home.requireActivity()).nextStartedActivity.dataString)
    }

    @Test
    fun aLoggedInMembersCateringOrdersShowInTheirModuleWhereTheShopTakesReservations() {
        logIn9001()
        AppConfig.getPlatformConfig().switchMap = mapOf("catering" to true)
        try {
            val home = home()
            val row = home.cmsView.adapter.items.indexOfFirst { it.type == 20 }
            idleUntil { (home.cmsView.adapter.items[row] as cmsdata.CmsCateringReservationItem).orders.isNotEmpty() }
            // member 9001's cateringOrders (GraphQL Android_reservationOrderList), soonest first
            assertEquals(listOf("CR-9001-01", "CR-9001-02"), (home.cmsView.adapter.items[row] as cmsdata.CmsCateringReservationItem).orders.map { it.orderCode })
        } finally {
            AppConfig.getPlatformConfig().switchMap = emptyMap()
        }
    }

    @Test
    fun theCountdownRowCountsDownOnThePagesTimer() {
        val home = home()
        val row = home.cmsView.adapter.items.indexOfFirst { it.type == 10 }
        val list = home.cmsView.recyclerView
        list.scrollToPosition(row)
        // the row's time as shown (the window lays the list out again as it likes)
        fun time(): String? = list.findViewHolderForAdapterPosition(row)?.itemView?.findViewById<TextView>(R.id.cms_countdown_time)?.text?.toString()
        idleUntil { time() != null }
        val first = time()!!
        assertTrue(first, first.matches(Regex("\\d+:\\d\\d:\\d\\d")))
        // the page's timer ticks on its own thread each second and posts to the main thread
        val end = System.currentTimeMillis() + 5_000
        while (time() == first && System.currentTimeMillis() < end) {
            Thread.sleep(200)
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
        }
        assertTrue("$first, then ${time()}", time()!! < first)
    }

    private fun logIn9001() {
        MemberPreferences().preferences!!.edit().putLong("com.login.member.member.id", 9001).commit()
        support.logIn("tok-9001")
    }

    @Test
    fun aLoggedInMemberSeesWhatTheyBoughtToBuyAgain() {
        logIn9001()
        val home = home()
        val row = home.cmsView.adapter.items.indexOfFirst { it.type == 18 }
        assertEquals(8, row)
        // the member's orders (shop.json members), newest first
        assertEquals(listOf("Linen sheets", "Scarf", "Wool coat"), texts(home.cmsView.recyclerView.findViewHolderForAdapterPosition(row)!!.itemView))
    }

    @Test
    fun theMemberCardModuleShowsTheMembersCardWhereTheShopRunsIt() {
        logIn9001()
        // the shop's switches the card waits on: PoyaPay buying (CMS settings), member cards, the CRM tiers
        CmsConfig.getInstance().sharedPreferences.edit().putBoolean("com.torlanix.cms.preference.poayPayBuyToggle", true).commit()
        AppConfig.setMemberFlagC(true)
        ConfigSwitch.enabled = true
        try {
            val home = home()
            idleUntil { (home.cmsView.adapter.items[1] as? CmsMemberCard)?.fullName?.isNotEmpty() == true }
            val card = home.cmsView.adapter.items[1] as CmsMemberCard
            // vip-info's name, crm-tier's tier and today's sum (member 9001 of shop.json)
            assertEquals("Mei Lin", card.fullName)
            assertEquals("Gold", card.crmMemberTier?.MemberCardName)
            assertEquals(0, card.crmMemberTier!!.DailySummary.TradesSum.compareTo(java.math.BigDecimal(12800)))
            // its picture (//img.shop.test/card/2.png, the Gold level's) can't be had: taken as light
            assertEquals("//img.shop.test/card/2.png", card.bgImageUrl)
            assertTrue(card.isLightTheme && !card.isLoading)
            // the row is the card's (CmsMemberCardViewHolder, which sets MemberCardView as its content)
            home.cmsView.recyclerView.apply { measure(1080, 4000); layout(0, 0, 1080, 4000) }
            assertTrue(home.cmsView.recyclerView.findViewHolderForAdapterPosition(1) is cmsviewholder.CmsMemberCardViewHolder)
        } finally {
            CmsConfig.getInstance().sharedPreferences.edit().clear().commit()
            AppConfig.setMemberFlagC(false)
            ConfigSwitch.enabled = false
        }
    }

}
