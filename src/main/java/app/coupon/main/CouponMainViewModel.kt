package app.coupon.main

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.coupon.list.CouponListRepo
import app.coupon.list.CouponListViewModel
import com.torlanix.base.router.args.coupon.CouponMainTabEnum
import coupon.MyCouponRepository
import coupon.MyCouponViewModel
import kotlinx.coroutines.launch
import security.LoginChecker

/** The coupon main screen: its two tabs' view models and the tab on show ([selectedPage]). */
class CouponMainViewModel(application: Application) : AndroidViewModel(application) {
    val couponListViewModel = CouponListViewModel(CouponListRepo(application))
    val myCouponViewModel = MyCouponViewModel(MyCouponRepository())
    var selectedPage: CouponMainTabEnum = CouponMainTabEnum.CouponList
    val isLoggedIn: MutableState<Boolean> = mutableStateOf(LoginChecker.isLoggedIn())

    /** Loads the tab on show: the shop's coupons after its filter setting, or the member's coupons. */
    fun fetchCurrentTab() {
        when (selectedPage) {
            CouponMainTabEnum.CouponList -> viewModelScope.launch {
                try {
                    couponListViewModel.fetchFilterSetting()
                } catch (ex: Throwable) {
                    logging.CrashLogger.log(ex)
                }
                couponListViewModel.fetchCouponList()
                couponListViewModel.hasInitialized = true
            }
            CouponMainTabEnum.CollectedCouponList -> if (LoginChecker.isLoggedIn()) myCouponViewModel.fetchMyCoupons()
        }
    }

    /** Reads the login state again (the member may have logged in on the way back). */
    fun updateUi() {
        isLoggedIn.value = LoginChecker.isLoggedIn()
    }

    /** Both tabs load again when next shown. */
    fun resetInitState() {
        couponListViewModel.hasInitialized = false
        myCouponViewModel.hasInitialized = false
    }
}
