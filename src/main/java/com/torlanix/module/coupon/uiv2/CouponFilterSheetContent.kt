/*
 * Shows the coupon filter sheet with the activity's fragment manager, and turns each tab chosen
 * from the sheet into an animated scroll of the shared pager within the given scope.
 */
package com.torlanix.module.coupon.uiv2

import androidx.compose.runtime.Composable
import app.list.CouponFilterSheet
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope

@Composable
fun CouponFilterSheetContent(
    activity: CouponMainActivityV2,
    scope: CoroutineScope,
    pagerState: PagerState,
) {
    CouponFilterSheet(
        supportFragmentManager = activity.supportFragmentManager,
        couponTabListener = TabSelectionListener(scope, pagerState)
    )
}
