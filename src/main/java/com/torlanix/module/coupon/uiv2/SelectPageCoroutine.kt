package com.torlanix.module.coupon.uiv2

import com.google.accompanist.pager.PagerState
import com.torlanix.base.router.args.coupon.CouponMainTabEnum
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Scrolls the pager to the page of the given tab.
fun selectPage(scope: CoroutineScope, pagerState: PagerState, it: CouponMainTabEnum) {
    // Returns at once. The animated scroll runs in scope and stops if scope is cancelled.
    scope.launch {
        pagerState.animateScrollToPage(it.page)
    }
}
