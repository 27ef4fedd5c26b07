/*
 * Converts the results of the coupon screen's Rx calls into view and view-model updates through
 * one Consumer class whose behaviour is picked by `kind`. Which constructor is called sets `kind`:
 * (Boolean, presenter) gives 0 for a product-list page, (presenter, Boolean) gives 1 for loaded
 * coupon data, and (view model, Boolean) gives 2 for a search filter result. `accept` casts
 * `target` and the emitted value back to the types that kind expects, so the constructor used must
 * match what the stream emits. The presenter's loadProductList uses kind 0 and loadCoupon uses
 * kind 1.
 */
package coupon.product

import app.poller.Pair
import app.salepage.SalePage as SalePage2
import com.torlanix.data.model.ecoupon.ECouponProductList
import com.torlanix.data.model.salepage.PriceDisplayType
import io.reactivex.functions.Consumer
import java.math.BigDecimal
import searchfilter.SearchFilterCategoryViewModel
import searchfilter.SearchFilterResult

class CouponProductConsumer : Consumer<Any> {
    // Selects which of the callbacks in accept() runs.
    val kind: Int
    val target: Any
    val flag: Boolean

    /**
     * The two presenter constructors differ only in parameter order, so swapping the arguments
     * silently switches between the product-list handler and the coupon-data handler.
     */
    constructor(f: Boolean, p: CouponProductPresenter) {
        this.kind = 0
        this.target = p
        this.flag = f
    }

    constructor(p: CouponProductPresenter, f: Boolean) {
        this.kind = 1
        this.target = p
        this.flag = f
    }

    constructor(vm: SearchFilterCategoryViewModel, f: Boolean) {
        this.kind = 2
        this.target = vm
        this.flag = f
    }

    override fun accept(it: Any?) {
        when (kind) {
            0 -> {
                val p = target as CouponProductPresenter
                val productList = it as ECouponProductList?
                val salePages = productList?.productList?.map {
                    SalePage2(
                        it.salePageId,
                        it.title,
                        it.price,
                        false,
                        null,
                        it.picList,
                        it.picUrl,
                        it.suggestPrice,
                        it.isSoldOut,
                        soldOutActionType = it.soldOutActionType,
                        priceDisplayType = it.priceDisplayType ?: PriceDisplayType.Price,
                        pairsPrice = it.pairsPrice ?: BigDecimal.ZERO,
                        pairsPoint = it.pairsPoints ?: 0,
                        displayTags = it.displayTags ?: listOf()
                    )
                } ?: listOf()
                // Products are shown when there are any or `flag` (load-more) is set, unless the
                // coupon is shareable; for example, an empty first page with `flag` false falls
                // back to showCoupon.
                if ((salePages.isNotEmpty() || flag) && !p.isShareable(p.coupon)) {
                    p.view?.showProductList(salePages, flag)
                } else {
                    p.view?.showCoupon(p.coupon)
                }
                p.view?.setProductCount(productList?.totalCount ?: 0)
                // `isRefreshing` is cleared before updateViewState so the has-more hint no longer
                // counts the refresh.
                p.isRefreshing = false
                p.updateViewState()
                p.view?.hideLoading()
            }

            1 -> {
                val p = target as CouponProductPresenter
                // Loading-more is cleared first; `flag` then becomes shouldResetUI, which can
                // trigger auto-collection in handleCouponData.
                p.isLoadingMore = false
                p.updateViewState()
                p.handleCouponData(it as CouponProductPresenter.CouponData, showCategory = true, shouldResetUI = flag)
            }

            else -> {
                val viewModel = target as SearchFilterCategoryViewModel
                val searchResult = it as SearchFilterResult
                with(viewModel) {
                    selectedCategory.value = searchResult.categoryName
                    filterState.isLoading = false
                    filterState.items = emptyList()
                    sortType = searchResult.sortType
                    updateFilters()
                    pageInfo.value = searchResult.pageInfo
                    val info = searchResult.pageInfo
                    // The empty state is raised in two cases: no request pending with error code 0
                    // and a total of 0, or error code -1 with no items.
                    if (!isRequesting() && info.errorCode == 0 && info.total == 0) {
                        emptyState.value = 1
                    }
                    if (searchResult.pageInfo.errorCode == -1 && searchResult.items.isEmpty()) {
                        emptyState.value = 1
                    }
                    // `flag` and the next token travel with the items so the observer can tell how
                    // to apply this page.
                    resultLiveData.value = Pair(searchResult.items, searchResult.pageInfo, flag, searchResult.nextToken)
                }
            }
        }
    }
}
