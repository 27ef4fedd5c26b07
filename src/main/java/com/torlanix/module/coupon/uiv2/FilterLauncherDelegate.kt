/*
 * Adapts the coupon filter view model to CouponFilterLauncher for CollectedCouponPresenter, with
 * the same forwarding as FilterLauncherAdapter.
 */
package com.torlanix.module.coupon.uiv2

import coupon.filter.viewmodel.CouponFilterViewModel as FilterViewModel
import com.torlanix.data.model.ecoupon.v2.CouponFilterSetting
import com.torlanix.module.coupon.uiv2.filter.data.CouponFilterLauncher
import com.torlanix.module.coupon.uiv2.filter.data.CouponFilterSubmitListener
import coupon.filter.model.CouponListQuery2 as SelectedCouponFilter

class FilterLauncherDelegate(private val filterModel: FilterViewModel) : CouponFilterLauncher {
    override fun launchFilter(
        localQuery: SelectedCouponFilter,
        filterSetting: CouponFilterSetting,
        serverQuery: SelectedCouponFilter,
        callback: CouponFilterSubmitListener
    ) {
        // The local query, filter setting, server query and callback are passed through unchanged
        // and in order; this class keeps no state between launches.
        filterModel.launchFilter(
            localQuery,
            filterSetting,
            serverQuery,
            callback
        )
    }

}
