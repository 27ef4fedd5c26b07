/*
 * Implements CouponTabListener for the filter sheet by launching an animated pager scroll to the
 * selected tab's page; onTabSelected returns without waiting.
 */
package com.torlanix.module.coupon.uiv2

import app.list.CouponTabListener
import com.google.accompanist.pager.PagerState
import com.torlanix.base.router.args.coupon.CouponMainTabEnum
import kotlinx.coroutines.CoroutineScope

class TabSelectionListener(private val scope: CoroutineScope, private val pagerState: PagerState) :
    CouponTabListener {
    override fun onTabSelected(it: CouponMainTabEnum) {
        selectPage(scope, pagerState, it)
    }

}
