/*
 * Builds the screen in Compose: a tab row and a horizontal pager with one page per
 * CouponMainTabEnum value, with the filter sheet and dialog drawn over them. A snapshotFlow on the
 * pager's current page runs OnPageSelectedHandler for each page shown, including the first. After
 * the content is set, the route's tab extra is forwarded as a fragment result. onResume fetches
 * the current tab again when the login state changed after a tab was selected. navToLogin sends
 * the member to login with this list as the way back.
 */
package com.torlanix.module.coupon.uiv2

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import app.coupon.host.CouponListHost
import app.coupon.main.CouponMainViewModel
import app.list.TAB_KEY
import app.list.TAB_REQUEST
import app.routes.RouteFactory
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.torlanix.base.router.args.coupon.CouponMainTabEnum
import coupon.CouponRouteBuilder
import coupon.filter.compose.CouponFilterDialog
import coupon.filter.viewmodel.CouponFilterViewModel
import coupon.entry.R.string as CouponStrings

/**
 * The coupon main screen: the shop's coupons and the member's collected ones, one tab each, with
 * the filter sheet. Opened on the tab its route names under "tab" (CouponRouteBuilder).
 */
class CouponMainActivityV2 : AppCompatActivity() {
    val couponMainViewModel: CouponMainViewModel by viewModels()
    val filterViewModel: CouponFilterViewModel by viewModels()
    /**
     * Read from the main view model on every access.
     */
    val couponListViewModel get() = couponMainViewModel.couponListViewModel
    val myCouponViewModel get() = couponMainViewModel.myCouponViewModel

    /** Set once a tab has been selected (and loaded). */
    var pageSelected = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(CouponStrings.coupon_main_title)
        setContent {
            MaterialTheme {
                val scope = rememberCoroutineScope()
                val pagerState = rememberPagerState()
                // Remembered, so recomposition keeps one snackbar state and one login reference.
                val host = remember { CouponListHost(SnackbarHostState(), NavToLoginReference(this)) }
                LaunchedEffect(pagerState) {
                    // Page indexes map to CouponMainTabEnum.values() by position, so the enum's
                    // order must match the pager's pages.
                    snapshotFlow { pagerState.currentPage }.collect { OnPageSelectedHandler(this@CouponMainActivityV2)(CouponMainTabEnum.values()[it]) }
                }
                Scaffold(snackbarHost = { SnackbarHost(host.snackbarHostState) }) { padding ->
                    Column(Modifier.padding(padding)) {
                        TabRow(selectedTabIndex = pagerState.currentPage) {
                            // Adds one Tab per enum value. CouponList takes the list title and
                            // every other value the mine title, and a click goes through
                            // selectPage.
                            CouponMainTabEnum.values().forEach { tab ->
                                Tab(
                                    selected = pagerState.currentPage == tab.page,
                                    onClick = { selectPage(scope, pagerState, tab) },
                                    text = { Text(stringResource(if (tab == CouponMainTabEnum.CouponList) CouponStrings.coupon_tab_list else CouponStrings.coupon_tab_mine)) }
                                )
                            }
                        }
                        // The page count follows the enum. Page CouponList.page shows the shop's
                        // coupons, and every other page shows the collected ones.
                        HorizontalPager(count = CouponMainTabEnum.values().size, state = pagerState) { page ->
                            Box(Modifier.fillMaxSize()) {
                                if (page == CouponMainTabEnum.CouponList.page) CouponMainContent(this@CouponMainActivityV2, host, scope, pagerState)
                                else CollectedCouponContent(this@CouponMainActivityV2, host, scope, pagerState)
                            }
                        }
                    }
                }
                // Placed after the Scaffold, so the sheet and dialog draw above the tabs.
                CouponFilterSheetContent(this, scope, pagerState)
                CouponFilterDialog(filterViewModel)
            }
        }
        // The tab name goes out under TAB_REQUEST on supportFragmentManager, and a missing extra
        // sends nothing.
        intent.getStringExtra(TAB_KEY)?.let { supportFragmentManager.setFragmentResult(TAB_REQUEST, bundleOf(TAB_KEY to it)) }
    }

    override fun onResume() {
        super.onResume()
        // Back from the login page, the tabs load again for the member now logged in.
        val wasLoggedIn = couponMainViewModel.isLoggedIn.value
        // The login state is read before and after updateUi. If it goes from false to true with a
        // tab already selected, the init state is reset and the current tab is fetched again.
        // Before any selection, the first page selection does the load.
        couponMainViewModel.updateUi()
        if (pageSelected && wasLoggedIn != couponMainViewModel.isLoggedIn.value) {
            couponMainViewModel.resetInitState()
            couponMainViewModel.fetchCurrentTab()
        }
    }

    /** The login page, which comes back to this screen on the tab on show. */
    fun navToLogin() {
        // The return route is the coupon list on couponMainViewModel.selectedPage.
        RouteFactory.createLoginRedirectRoute(afterDestination = CouponRouteBuilder(this).getCouponListRoute(couponMainViewModel.selectedPage))
            .navigate(this, null)
    }
}
