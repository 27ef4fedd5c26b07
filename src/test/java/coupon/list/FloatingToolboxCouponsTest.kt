/*
 * The first test builds CouponListPresenterImpl over a CouponRepository made of a remote source
 * for the configured shop and a data source with no cache. It records which view callbacks run,
 * and on which thread, then waits for two calls. The second test passes a URL with a lone percent
 * sign to FloatingToolbox.openUrl and checks that the started VIEW intent keeps the URL verbatim.
 */
package coupon.list

import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.config.AppConfig
import app.config.CmsConfig
import coupon.data.CouponDataSource
import coupon.model.CouponItem
import com.torlanix.floatingtoolbox.view.FloatingToolbox
import coupon.model.CouponType2
import io.reactivex.Flowable
import l7.RemoteCouponSource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.idleUntil

/** The floating toolbox's items, loaded as FloatingToolbox.onAttachedToWindow loads them (no copy kept yet). */
@RunWith(RobolectricTestRunner::class)
class FloatingToolboxCouponsTest {
    @Test
    fun theShopsItemsReachTheViewOnTheMainThread() {
        // Each entry pairs a callback's name with the thread it ran on.
        val calls = mutableListOf<Pair<String, Thread>>()
        // Only clearCoupons and showCouponLabel record anything, so the wait for two calls counts
        // just those two.
        val view = object : CouponListView {
            override fun showNormalState() = Unit
            override fun showPoyaPayState() = Unit
            override fun showLoading() = Unit
            override fun hideLoading() = Unit
            override fun showCouponList(coupons: List<CouponItem>) = Unit
            override fun openUrl(url: String) = Unit
            override fun showCouponLabel(type: CouponType2, url: String?) { calls += "label $type" to Thread.currentThread() }
            override fun clearCoupons() { calls += "clear" to Thread.currentThread() }
        }
        // With no cache and an empty load, the items can come only from the remote source.
        val noCopy = object : CouponDataSource {
            override fun load(): Flowable<List<CouponItem>> = Flowable.empty()
            override fun hasCache() = false
            override fun saveCoupons(coupons: List<CouponItem>) = Unit
        }
        CouponListPresenterImpl(CouponRepository(RemoteCouponSource(AppConfig.getShopId()), noCopy, CmsConfig.getInstance()), view).loadCoupons()

        // The presenter is expected to clear first and then show the label.
        idleUntil { calls.size == 2 }
        // views may be changed only on the thread that made them
        assertEquals(listOf("clear", "label COUPON"), calls.map { it.first })
        // distinct collapses the threads into a list, and that list must hold only the main
        // looper's thread.
        assertEquals(listOf(Looper.getMainLooper().thread), calls.map { it.second }.distinct())
    }

    @Test
    fun aLinkWithAStrayPercentSignOpensAsIs() {
        // The Activity is the context FloatingToolbox starts from, and its shadow records the
        // intent.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // "%of" is no escape: the link is not decoded but still followed
        FloatingToolbox(activity).openUrl("https://example.com/sale?d=50%off")

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        // dataString must equal the input exactly, so the link is neither decoded nor re-encoded.
        assertEquals("https://example.com/sale?d=50%off", started.dataString)
    }
}
