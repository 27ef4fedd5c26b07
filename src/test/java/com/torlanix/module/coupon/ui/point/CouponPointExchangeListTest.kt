/*
 * Logs member 9001 in and opens CouponPointExchangeListActivity. It polls the main looper for up
 * to ten seconds until the rows layout has any child. It then compares every row's text, in order,
 * with the balance line followed by one line per coupon. Each row must be a TextView, or the cast
 * fails.
 */
package com.torlanix.module.coupon.ui.point

import android.os.Looper
import android.widget.TextView
import app.config.AppConfig
import network.NetworkSetup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The point-exchange list against the backend stand-in (stubs/server): member 9001 holds 415.5 points;
 * e-coupon 501 costs 300 and is in its period, 502 costs 100 and has ended.
 */
@RunWith(RobolectricTestRunner::class)
class CouponPointExchangeListTest {
    @Test
    fun theListShowsTheBalanceAndEachCouponsExchangeStatus() {
        NetworkSetup.init(AppConfig, RuntimeEnvironment.getApplication())
        support.logIn("tok-9001")
        val activity = Robolectric.buildActivity(CouponPointExchangeListActivity::class.java).setup().get()
        val end = System.currentTimeMillis() + 10_000
        // The wait ends at the first row. The assertion therefore relies on all rows being present
        // by then.
        while (activity.rows.childCount == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(
            listOf("Points: 415.5", "NT\$100 off · 300 points · EXCHANGEABLE", "Expired NT\$50 · 100 points · AFTER_COLLECT_TIME"),
            (0 until activity.rows.childCount).map { (activity.rows.getChildAt(it) as TextView).text.toString() }
        )
    }
}
