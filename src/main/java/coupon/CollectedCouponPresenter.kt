package coupon

import app.coupon.model.CouponAction
import app.navigation.routes.createCouponOfflineUseRoute
import app.routes.RouteFactory
import com.torlanix.base.router.args.coupon.CouponMainTabEnum
import com.torlanix.data.model.ecoupon.v2.CouponChannel
import com.torlanix.data.model.ecoupon.v2.MemberCoupon
import com.torlanix.module.coupon.router.CouponOfflineUseActivityArgs
import com.torlanix.module.coupon.uiv2.CouponMainActivityV2
import com.torlanix.module.coupon.uiv2.filter.data.CouponFilterLauncher
import coupon.filter.model.CouponListQuery2
import coupondialog.CouponDialogState

/**
 * The collected-coupon tab's actions: use a coupon (at the counter when it is an offline one, else
 * on its products), filter the list, go to the shop's coupons.
 */
class CollectedCouponPresenter(
    val activity: CouponMainActivityV2,
    val viewModel: MyCouponViewModel,
    private val couponFilterLauncher: CouponFilterLauncher,
    val selectTabPage: (CouponMainTabEnum) -> Unit,
) {
    val isLoggedIn get() = activity.couponMainViewModel.isLoggedIn

    fun onCouponAction(coupon: MemberCoupon, action: CouponAction) {
        if (action != CouponAction.Use) return
        if (coupon.channel == CouponChannel.Offline) {
            viewModel.useCoupon(coupon)
        } else {
            RouteFactory.createCouponProductRoute(coupon.couponId, coupon.slaveId, "arg_from_my_coupon").navigate(activity, null)
        }
    }

    /** Opens the use page of the dialog's coupon, which shows its use code. */
    fun useOffline(state: CouponDialogState.UseOfflineCoupon) {
        viewModel.dialogState.value = null
        RouteFactory.createCouponOfflineUseRoute(CouponOfflineUseActivityArgs(state.couponId, state.slaveId)).navigate(activity, null)
    }

    fun dismissDialog() {
        viewModel.dialogState.value = null
    }

    fun openFilter() {
        couponFilterLauncher.launchFilter(CouponListQuery2.DEFAULT, activity.couponListViewModel.filterSetting, viewModel.currentSort) {
            viewModel.currentSort = it
            viewModel.fetchMyCoupons()
        }
    }

    fun goToCouponList() = selectTabPage(CouponMainTabEnum.CouponList)
}
