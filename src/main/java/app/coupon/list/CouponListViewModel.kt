/*
 * Holds the coupon list screen's Compose state and drives loading through the repository. Each
 * state is a public MutableState paired with a read-only State view, and the presenter writes
 * several of the mutable ones directly. fetchFilterSetting fills the menu flag, filter setting and
 * options, and applySortOption reconciles the options with a sort. fetchCouponList loads and maps
 * entries, using currentSort only when the menu flag is set. collectCoupon claims a coupon, posts
 * the outcome and then reloads the list.
 */
package app.coupon.list

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import coupon.filter.model.CouponFilterOption
import coupon.filter.model.CouponListQuery2
import app.coupon.model.CouponErrorState
import app.coupon.model.CouponListItem
import app.coupon.state.CouponUiState
import app.coupon.usecase.FilterCouponUseCase
import app.coupon.usecase.SortCouponUseCase
import logging.CrashLogger
import com.torlanix.data.model.ecoupon.v2.CouponFilterSetting
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CouponListViewModel(val repo: CouponListRepo) : ViewModel() {

    var hasInitialized: Boolean = false

    val loadingState: MutableState<Boolean> = mutableStateOf(true)
    val loading: androidx.compose.runtime.State<Boolean> = loadingState

    val couponListState: MutableState<List<CouponListItem>> = mutableStateOf(emptyList())
    val couponItems: androidx.compose.runtime.State<List<CouponListItem>> = couponListState

    val filterOptionsState: MutableState<List<CouponFilterOption>> = mutableStateOf(emptyList())
    val filterOptions: androidx.compose.runtime.State<List<CouponFilterOption>> = filterOptionsState

    val isMenuOpenState: MutableState<Boolean> = mutableStateOf(false)
    val isMenuOpen: androidx.compose.runtime.State<Boolean> = isMenuOpenState

    val isFilterAppliedState: MutableState<Boolean> = mutableStateOf(false)
    val isFilterApplied: androidx.compose.runtime.State<Boolean> = isFilterAppliedState

    val uiStateState: MutableState<CouponUiState> = mutableStateOf(CouponUiState.CouponEmpty)
    val uiState: androidx.compose.runtime.State<CouponUiState> = uiStateState

    val isFetchPendingState: MutableState<Boolean> = mutableStateOf(false)
    val isFetchPending: androidx.compose.runtime.State<Boolean> = isFetchPendingState

    var currentSort: CouponListQuery2 = CouponListQuery2.DEFAULT

    /**
     * Set by fetchFilterSetting and handed to the filter screen; it stays empty until that call
     * has run.
     */
    var filterSetting: CouponFilterSetting = CouponFilterSetting.empty

    fun fetchCouponList(): Job {
        loadingState.value = true
        return viewModelScope.launch {
            try {
                // When the menu flag from fetchFilterSetting is false, the stored sort is ignored
                // and DEFAULT is sent.
                val sort = if (isMenuOpen.value) currentSort else CouponListQuery2.DEFAULT
                val entries = repo.fetchCouponList(sort)
                couponListState.value = entries.map { coupon ->
                    CouponListItem(
                        group = repo.couponGrouper.groupTitle(coupon.coupon),
                        coupon = repo.couponGrouper.displayInfo(coupon.coupon, coupon.status, coupon.sortOrder),
                    )
                }
            } catch (ex: Throwable) {
                // On failure the error is only logged and the previous list stays shown; loading
                // is cleared in either case.
                CrashLogger.log(ex)
            } finally {
                loadingState.value = false
            }
        }
    }

    suspend fun fetchFilterSetting() {
        val result = FilterCouponUseCase(repo.sessionManager.getShopId()).filter(currentSort)
        isMenuOpenState.value = result.menuOpen
        filterSetting = result.setting
        filterOptionsState.value = result.options
        // Options must be stored before this call, because applySortOption reads filterOptions to
        // rebuild them against the current sort.
        applySortOption(currentSort)
    }

    fun applySortOption(couponListSort: CouponListQuery2) {
        val result = SortCouponUseCase().applySort(filterOptions.value, couponListSort)
        filterOptionsState.value = result.options
        currentSort = result.query
        isFilterAppliedState.value = currentSort != CouponListQuery2.DEFAULT
    }

    fun collectCoupon(couponId: Long): Job {
        loadingState.value = true
        return viewModelScope.launch {
            try {
                val errorMessageRst = repo.collectCoupon(couponId)
                // The repository's error state is posted as CouponLoaded whether or not the claim
                // succeeded. A thrown exception posts a CouponErrorMessage state instead.
                uiStateState.value = CouponUiState.CouponLoaded(errorMessageRst.errorState)
            } catch (ex: Throwable) {
                CrashLogger.log(ex)
                uiStateState.value = CouponUiState.CouponLoaded(CouponErrorState.CouponErrorMessage(""))
            } finally {
                loadingState.value = false
                // Reloads the list after every claim attempt, successful or not. fetchCouponList
                // sets loading back to true straight after it was cleared here.
                fetchCouponList()
            }
        }
    }
}
