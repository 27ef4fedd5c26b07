/*
 * Handles a pager page change: records the tab on couponMainViewModel, fetches its data only if
 * that tab's view model has not initialized, then refreshes the UI and sets the activity's
 * pageSelected flag.
 */
package com.torlanix.module.coupon.uiv2

import com.torlanix.base.router.args.coupon.CouponMainTabEnum

class OnPageSelectedHandler(private val activity: CouponMainActivityV2) :
    Function1<CouponMainTabEnum, Unit> {
    override fun invoke(it: CouponMainTabEnum) {
        val viewModel = activity.couponMainViewModel
        viewModel.selectedPage = it
        val hasInitialized = when (it) {
            CouponMainTabEnum.CouponList -> viewModel.couponListViewModel.hasInitialized
            CouponMainTabEnum.CollectedCouponList -> viewModel.myCouponViewModel.hasInitialized
            else -> false
        }
        if (!hasInitialized) {
            viewModel.fetchCurrentTab()
        }
        viewModel.updateUi()
        activity.pageSelected = true
    }

}
