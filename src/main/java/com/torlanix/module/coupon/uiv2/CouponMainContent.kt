/*
 * Renders the main coupon-list tab full screen with a CouponListPresenter wired to the activity's
 * couponListViewModel, a filter launcher forwarding to filterViewModel, a pager page selector, and
 * a callback that resets couponMainViewModel's init state.
 */
package com.torlanix.module.coupon.uiv2

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.coupon.host.CouponListHost
import app.coupon.list.CouponListPresenter
import app.coupon.list.screen.CouponListScreen
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope

@Composable
fun CouponMainContent(
    activity: CouponMainActivityV2,
    host: CouponListHost,
    scope: CoroutineScope,
    pagerState: PagerState,
) {
    CouponListScreen(
        modifier = Modifier.fillMaxSize(),
        presenter = CouponListPresenter(
            activity,
            activity.couponListViewModel,
            FilterLauncherAdapter(activity.filterViewModel),
            SelectPageReference(scope, pagerState),
            ResetInitStateReference(activity.couponMainViewModel),
        ),
        host = host
    )
}
