/*
 * Bridges CouponListViewModel to the generic ListScreenState contract. Each overridden state reads
 * straight through to one view model state. Each user action does one of three things: it posts a
 * CouponUiState, updates sort and filter state and then refetches, or opens the filter screen. All
 * list, filter and loading data live in the view model; the presenter keeps none.
 */
package app.coupon.list

import android.content.Context
import androidx.compose.runtime.State
import com.torlanix.module.coupon.uiv2.filter.data.CouponFilterSubmitListener as CouponFilterCallback
import com.torlanix.module.coupon.uiv2.filter.data.CouponFilterLauncher
import coupon.filter.model.CouponFilterOption
import coupon.filter.model.CouponListQuery2
import app.coupon.model.CouponAction
import app.coupon.model.CouponListItem
import app.coupon.state.CouponUiState
import app.coupon.usecase.SortCouponUseCase
import app.list.ListScreenState
import security.LoginChecker
import com.torlanix.base.router.args.coupon.CouponMainTabEnum as CouponTabPage
import com.torlanix.data.model.ecoupon.v2.CouponType

class CouponListPresenter(
    val context: Context,
    private val viewModel: CouponListViewModel,
    private val couponFilterLauncher: CouponFilterLauncher,
    val selectTabPage: (CouponTabPage) -> Unit,
    val resetInitState: () -> Unit,
) : ListScreenState<CouponListItem, CouponFilterOption> {

    val couponList = viewModel.couponItems
    override val visibleItems: State<List<CouponListItem>> get() = couponList

    /**
     * These getters map the contract onto view model states one to one: isRefreshing reads the
     * menu-open flag, isEmpty the loading flag, items the filter options and isSelectionMode the
     * filter-applied flag.
     */
    override val isRefreshing: State<Boolean> get() = viewModel.isMenuOpen
    override val isEmpty: State<Boolean> get() = viewModel.loading
    override val items: State<List<CouponFilterOption>> get() = viewModel.filterOptions
    override val isSelectionMode: State<Boolean> get() = viewModel.isFilterApplied
    override val isBusy: State<Boolean> get() = viewModel.isFetchPending

    val uiState = viewModel.uiState

    override fun moveItem(id: Long, codeId: Long, action: CouponAction) {
        when (action) {
            CouponAction.Take -> {
                // Only Take is handled, and other actions are ignored. With no logged-in user, a
                // CouponLoadError carrying the coupon id is posted instead of collecting.
                if (!LoginChecker.isLoggedIn()) {
                    viewModel.uiStateState.value = CouponUiState.CouponLoadError(id)
                } else {
                    viewModel.collectCoupon(id)
                }
            }
            else -> {}
        }
    }

    override fun scrollTo(couponId: Long, couponCodeId: Long) {
        // Looks the coupon up in the repository's cached list, and nothing is posted if no entry
        // matches. A missing coupon type falls back to CouponType.Unknown.
        val entry = viewModel.repo.couponItems.find { it.coupon.couponId == couponId }
        if (entry != null) {
            viewModel.uiStateState.value = CouponUiState.CouponRedeemed(couponId, couponCodeId, entry.coupon.couponType ?: CouponType.Unknown, entry.status)
        }
    }

    override fun selectItem(option: CouponFilterOption) {
        viewModel.repo.couponDisplayHelper.logFilterSelection(option)
        // The use case derives the new option list and the new query from the current options, the
        // current sort and the tapped option. The filter counts as applied whenever that query
        // differs from DEFAULT.
        val result = SortCouponUseCase().selectOption(viewModel.filterOptions.value, viewModel.currentSort, option)
        viewModel.filterOptionsState.value = result.options
        viewModel.currentSort = result.query
        viewModel.isFilterAppliedState.value = result.query != CouponListQuery2.DEFAULT
        viewModel.fetchCouponList()
    }

    override fun refresh() {
        // Opens the filter screen with the default query, the stored filter setting and the
        // current sort. On apply, the sort is stored before the refetch because fetchCouponList
        // reads currentSort.
        couponFilterLauncher.launchFilter(CouponListQuery2.DEFAULT, viewModel.filterSetting, viewModel.currentSort, object : CouponFilterCallback {
            override fun onApply(couponListSort: CouponListQuery2) {
                viewModel.applySortOption(couponListSort)
                viewModel.fetchCouponList()
            }
        })
    }
}
