/*
 * Wraps couponMainViewModel.resetInitState as a no-argument function value for
 * CouponListPresenter.
 */
package com.torlanix.module.coupon.uiv2

import app.coupon.main.CouponMainViewModel

class ResetInitStateReference(private val viewModel: CouponMainViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.resetInitState()
    }

}
