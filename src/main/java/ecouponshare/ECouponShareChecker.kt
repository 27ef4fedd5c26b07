package ecouponshare

import android.app.Activity
import com.torlanix.MainState
import config.NyConfigV2
import shop.ShopFeature
import io.reactivex.disposables.CompositeDisposable

/**
 * The main page's daily coupon check: the e-coupon and coupon lists are fetched at most once a
 * day; when both have answered, the check is done and the callback (the page) is told.
 */
class ECouponShareChecker(
    val activity: Activity,
    val mainState: MainState,
    val sharePreferences: ECouponSharePreferences,
    val callback: Callback?,
) {
    /** The page's side of the check. */
    interface Callback {
        fun onChecked(couponCount: Int)
    }

    class Disposables {
        val compositeDisposable = CompositeDisposable()
    }

    val disposables = Disposables()
    var isECouponListRequested = false
    var isCouponListRequested = false
    private var eCouponCount: Int? = null
    private var couponCount: Int? = null

    internal fun onECoupons(count: Int) {
        isECouponListRequested = true
        eCouponCount = count
        finishIfDone()
    }

    internal fun onCoupons(count: Int) {
        isCouponListRequested = true
        couponCount = count
        finishIfDone()
    }

    /** Done once each list the shop has switched on has answered. */
    private fun finishIfDone() {
        val e = eCouponCount ?: if (NyConfigV2.isFeatureEnabled(ShopFeature.ECoupon)) return else 0
        val c = couponCount ?: if (NyConfigV2.isCouponEnabled()) return else 0
        sharePreferences.preferences.edit().putLong("com.ecouponshare.last.trigger", System.currentTimeMillis()).apply()
        callback?.onChecked(e + c)
    }
}
