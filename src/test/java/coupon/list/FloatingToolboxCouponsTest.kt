package coupon.list

import android.os.Looper
import app.config.AppConfig
import app.config.CmsConfig
import coupon.data.CouponDataSource
import coupon.model.CouponItem
import coupon.model.CouponType2
import io.reactivex.Flowable
import l7.RemoteCouponSource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.idleUntil

/** The floating toolbox's items, loaded as FloatingToolbox.onAttachedToWindow loads them (no copy kept yet). */
@RunWith(RobolectricTestRunner::class)
class FloatingToolboxCouponsTest {
    @Test
    fun theShopsItemsReachTheViewOnTheMainThread() {
        val calls = mutableListOf<Pair<String, Thread>>()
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
        val noCopy = object : CouponDataSource {
            override fun load(): Flowable<List<CouponItem>> = Flowable.empty()
            override fun hasCache() = false
            override fun saveCoupons(coupons: List<CouponItem>) = Unit
        }
        CouponListPresenterImpl(CouponRepository(RemoteCouponSource(AppConfig.getShopId()), noCopy, CmsConfig.getInstance()), view).loadCoupons()

        idleUntil { calls.size == 2 }
        // views may be changed only on the thread that made them
        assertEquals(listOf("clear", "label COUPON"), calls.map { it.first })
        assertEquals(listOf(Looper.getMainLooper().thread), calls.map { it.second }.distinct())
    }
}
