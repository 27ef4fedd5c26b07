/*
 * Adds the store coupon list fragment to a bare activity with networking set up. It then polls
 * until the fragment's coupons arrive and checks their names in order.
 */
package app.melrevio

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.config.AppConfig
import com.torlanix.module.coupon.ui.store.MelreVioListFragment
import network.NetworkSetup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The store coupon list against the backend stand-in (stubs/server): shop 2 has the shop coupons 701 and 702. */
@RunWith(RobolectricTestRunner::class)
class StoreCouponListTest {
    @Test
    fun theStoreCouponListLoadsTheShopsCouponsFromTheCouponListPage() {
        NetworkSetup.init(AppConfig, RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = MelreVioListFragment()
        // commitNow attaches the fragment at once, so its loading starts before the polling loop.
        activity.supportFragmentManager.beginTransaction().add(fragment, "storeCoupons").commitNow()
        // Polls for up to ten seconds, idling the main looper between 20 ms sleeps so results
        // posted to it can land. If time runs out, the loop just ends and the assertion reports
        // the still-empty list.
        val end = System.currentTimeMillis() + 10_000
        while (fragment.coupons.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(listOf("Free shipping", "Staff only"), fragment.coupons.map { it.coupon.name })
    }
}
