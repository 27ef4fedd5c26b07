/*
 * Tests the coupon products page in two ways. Member 9001 reaches it from CouponDetailActivity's
 * products button; member 9002 opens it directly with slaveId 0. Buttons are found by their text
 * through buttons, which searches a whole window's view tree. Each test waits on idleUntil before
 * checking the two SalePage titles in order and that the collected button is disabled.
 */
package com.torlanix.module.coupon.ui.product

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.config.AppConfig
import app.salepage.SalePage
import com.torlanix.module.coupon.ui.detail.CouponDetailActivity
import network.NetworkSetup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import support.idleUntil

/** The coupon products page against the backend stand-in (stubs/server): e-coupon 501 (held by member 9001) applies to sale pages 880011 and 880012. */
@RunWith(RobolectricTestRunner::class)
class CouponProductActivityTest {
    /**
     * Collects every Button depth-first in child order; any other leaf adds nothing.
     */
    private fun buttons(view: View): List<Button> = when (view) {
        is Button -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
        else -> emptyList()
    }

    private val app = RuntimeEnvironment.getApplication()

    /**
     * The network is set up before support.logIn, with the token built from the member id, as
     * "tok-9001".
     */
    private fun logIn(memberId: Long) {
        NetworkSetup.init(AppConfig, app)
        support.logIn("tok-$memberId", memberId)
    }

    @Test
    fun theDetailPagesProductsButtonListsTheProductsTheCouponAppliesTo() {
        logIn(9001)
        val intent = Intent(app, CouponDetailActivity::class.java).putExtra("couponId", 501L).putExtra("slaveId", 880001L)
        val detail = Robolectric.buildActivity(CouponDetailActivity::class.java, intent).setup().get()
        val products = app.getString(coupon.entry.R.string.coupon_detail_products)
        // The products button appears only after the detail loads. single() then requires exactly
        // one button with that text.
        idleUntil { buttons(detail.window.decorView).any { it.text == products } }
        buttons(detail.window.decorView).single { it.text == products }.performClick()

        // The detail page's click is only recorded; the page is built from the recorded intent, so
        // it gets whatever extras the detail page passed.
        val started = shadowOf(detail).nextStartedActivity
        assertEquals(CouponProductActivity::class.java.name, started.component?.className)
        val page = Robolectric.buildActivity(CouponProductActivity::class.java, started).setup().get()
        // Waits for exactly two items, the count the assertion below expects.
        idleUntil { page.adapter.items.size == 2 }
        assertEquals(listOf("Wool coat", "Knit gloves"), page.adapter.items.map { (it as SalePage).title })
        // Held already: no collecting, and the button says so.
        assertTrue(buttons(page.window.decorView).any { it.text == app.getString(coupon.entry.R.string.coupon_detail_collected) && !it.isEnabled })
    }

    @Test
    fun aCouponNotYetHeldIsCollectedWhenItsProductsOpen() {
        logIn(9002)
        // slaveId 0 and member 9002 mean no held copy when the page opens.
        val intent = Intent(app, CouponProductActivity::class.java).putExtra("couponId", 501L).putExtra("slaveId", 0L).putExtra("from", "arg_from_other")
        val page = Robolectric.buildActivity(CouponProductActivity::class.java, intent).setup().get()
        val collected = app.getString(coupon.entry.R.string.coupon_detail_collected)
        // Both conditions are awaited together, so neither assertion below runs before its part
        // has loaded.
        idleUntil { buttons(page.window.decorView).any { it.text == collected } && page.adapter.items.size == 2 }
        // Collected on opening: the member now holds a copy, and the page still lists its products.
        assertTrue(buttons(page.window.decorView).any { it.text == collected && !it.isEnabled })
        // The same two products as in the held case: collecting does not change the list.
        assertEquals(listOf("Wool coat", "Knit gloves"), page.adapter.items.map { (it as SalePage).title })
    }
}
