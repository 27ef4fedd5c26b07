/*
 * Renders the collected-coupon tab full screen with a CollectedCouponPresenter built from the
 * activity's myCouponViewModel, a filter launcher that forwards to the activity's filterViewModel,
 * and a page selector that scrolls the shared pager within the given scope.
 */
package com.torlanix.module.coupon.uiv2

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.coupon.host.CouponListHost
import coupon.CollectedCouponPresenter
import coupon.screen.CollectedCouponScreen
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope

@Composable
fun CollectedCouponContent(
    activity: CouponMainActivityV2,
    host: CouponListHost,
    scope: CoroutineScope,
    pagerState: PagerState
) {
    CollectedCouponScreen(
        modifier = Modifier.fillMaxSize(),
        presenter = CollectedCouponPresenter(
            activity,
            activity.myCouponViewModel,
            FilterLauncherDelegate(activity.filterViewModel),
            SelectPageTabReference(scope, pagerState),
        ),
        host = host
    )
}
