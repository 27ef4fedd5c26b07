/*
 * Function value for CollectedCouponPresenter with the same behavior as SelectPageReference; the
 * scroll runs in a launched coroutine, so invoke returns at once.
 */
package com.torlanix.module.coupon.uiv2

import com.google.accompanist.pager.PagerState
import com.torlanix.base.router.args.coupon.CouponMainTabEnum
import kotlinx.coroutines.CoroutineScope

class SelectPageTabReference(private val scope: CoroutineScope, private val pagerState: PagerState) :
    Function1<CouponMainTabEnum, Unit> {
    override fun invoke(tab: CouponMainTabEnum) {
        selectPage(scope, pagerState, tab)
    }

}
