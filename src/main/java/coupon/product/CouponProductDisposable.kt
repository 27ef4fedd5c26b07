package coupon.product

import com.torlanix.module.coupon.service.CouponService
import io.reactivex.functions.Consumer
import logging.CrashLogger

/**
 * The presenter's other Rx consumers, by kind: 0 a failed product page, 1 a failed coupon load,
 * 2 the default category loaded (its products' first page follows), 3 a failed category load,
 * 4 the coupon reloaded after collecting, 5 a failed collect.
 */
class CouponProductDisposable(val p: CouponProductPresenter, val kind: Int) : Consumer<Any> {
    override fun accept(it: Any?) {
        when (kind) {
            2 -> p.loadProductList(0, PAGE_SIZE, 0, false)
            4 -> p.handleCouponData(it as CouponProductPresenter.CouponData, showCategory = false, shouldResetUI = false)
            else -> {
                p.isRefreshing = false
                p.isLoadingMore = false
                p.updateViewState()
                p.view?.hideLoading()
                p.view?.showError((it as Throwable).message)
            }
        }
    }

    companion object {
        /** Products a page. */
        const val PAGE_SIZE = 20
    }
}

/** Reports a failed coupon call. */
val CouponService.errorHandler: Consumer<Throwable>
    get() = Consumer { CrashLogger.log(it) }
