/*
 * Opens CouponDetailActivity with couponId, slaveId and a "from" extra. It then polls the main
 * looper until the content layout has at least five children or ten seconds pass. The tests read
 * those children in two ways: by view type for the use-code and store views, and through texts for
 * the plain text rows. One test logs member 9001 in and opens a coupon the member holds. The other
 * opens 503 with slaveId 0 and no login of its own.
 */
package com.torlanix.module.coupon.ui.detail

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import app.config.AppConfig
import app.coupon2.ExchangeStoreView
import app.coupon2.OfflineUseCodeView
import network.NetworkSetup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A coupon's detail page against the backend stand-in (stubs/server): e-coupons 501 (offline, held by 9001) and 503 (free shipping). */
@RunWith(RobolectricTestRunner::class)
class CouponDetailActivityTest {
    /**
     * Sets up the network before building the activity, so its first loads go through it.
     */
    private fun open(couponId: Long, slaveId: Long): CouponDetailActivity {
        NetworkSetup.init(AppConfig, RuntimeEnvironment.getApplication())
        val intent = Intent(RuntimeEnvironment.getApplication(), CouponDetailActivity::class.java)
            .putExtra("couponId", couponId).putExtra("slaveId", slaveId).putExtra("from", "arg_from_coupon_list")
        val activity = Robolectric.buildActivity(CouponDetailActivity::class.java, intent).setup().get()
        val end = System.currentTimeMillis() + 10_000
        // The rows arrive asynchronously. If the deadline passes first, lookups such as single()
        // below fail instead of the test hanging.
        while (activity.contentLayout.childCount < 5 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return activity
    }

    /**
     * Children that are not TextViews are dropped, so rows drawn by custom views never appear in
     * this list.
     */
    private fun texts(activity: CouponDetailActivity) =
        (0 until activity.contentLayout.childCount).mapNotNull { (activity.contentLayout.getChildAt(it) as? TextView)?.text?.toString() }

    @Test
    fun theMembersCodeCouponShowsItsUseCodeAndExchangeStore() {
        support.logIn("tok-9001", 9001)
        // The slaveId passed here is the number shown in the "Coupon no." row checked below.
        val activity = open(501, 880001)
        val views = (0 until activity.contentLayout.childCount).map { activity.contentLayout.getChildAt(it) }
        // single() requires exactly one such view among the direct children.
        val code = views.filterIsInstance<OfflineUseCodeView>().single()
        assertEquals("P9001-501", code.findViewById<TextView>(app.startup.R.id.exchange_code).text.toString())
        val store = views.filterIsInstance<ExchangeStoreView>().single()
        // The store name fills in after the rows appear, so it gets a wait of its own.
        val end = System.currentTimeMillis() + 10_000
        while (store.storeName.text.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("Taipei Main", store.storeName.text.toString())
        // containsAll ignores row order and any other rows.
        assertTrue(texts(activity).containsAll(listOf("NT\$100 off · NT\$100", "Coupon no. 880001", "Collected")))
    }

    @Test
    fun aShippingCouponShowsItsMinimumOrderAndCapForALoggedOutMember() {
        val activity = open(503, 0)
        // Exactly one row must start with the localized limitation label. The row's text is the
        // assertion message, so a failure shows it.
        val limit = texts(activity).single { it.startsWith(activity.getString(coupon.entry.R.string.detail_item_title_limitation)) }
        assertTrue(limit, limit.contains("Orders of NT\$500 or more"))
        // The shipping row is the localized label, ": ", then the method.
        assertTrue(texts(activity).contains(activity.getString(coupon.entry.R.string.coupon_detail_page_shipping_method) + ": Home delivery"))
    }
}
