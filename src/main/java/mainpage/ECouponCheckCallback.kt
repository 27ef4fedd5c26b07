package mainpage

import com.torlanix.MainActivity
import ecouponshare.ECouponShareChecker

/** The daily coupon check's answer on the main page: the coupon gate closes and the queue moves on. */
class ECouponCheckCallback(val activity: MainActivity, val type: Int) : ECouponShareChecker.Callback {
    override fun onChecked(couponCount: Int) {
        activity.mainState.isECouponCheckDone = true
        activity.mainState.showNext()
    }
}
