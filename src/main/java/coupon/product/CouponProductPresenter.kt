/*
 * Drives the coupon product screen: it loads the coupon detail and member status, builds a
 * Coupon2, and then shows it, collects it automatically or loads its product categories and paged
 * product list. Rx chains pass results through CouponProductFunction steps into
 * CouponProductConsumer or CouponProductDisposable, each given this presenter and a kind, and
 * every subscription is added to the shared composite disposable. The handlers write back
 * `coupon`, `isRefreshing` and `isLoadingMore`, and updateViewState derives the has-more hint from
 * these flags and `hasMore`. Sharing runs on a coroutine scope that builds a short link off the
 * main thread.
 */
package coupon.product

import android.content.Context
import androidx.annotation.VisibleForTesting
import app.coupon.CouponMainRepo
import app.coupon.ECouponCategoryListMapper
import app.config.CouponType2
import app.startup.AppContextHolder
import app.startup.ECouponProductListMapper
import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.ecoupon.ECouponMemberECouponStatusList
import com.torlanix.module.coupon.model.Coupon2
import com.torlanix.module.coupon.service.CouponManager
import com.torlanix.retrofit.TorlaNixApiClient
import coroutine.newJob
import deeplink.createScope
import app.ecoupon.ECouponUtils
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.RxApi
import rxhelper.CompositeDisposableHelper
import share.DynamicLinkUtility
import share.ShareLinkParams
import share.ShareQueryParameters
import share.ShareInfo
import storage.StoreRepositoryProvider
import java.util.Date

class CouponProductPresenter(val manager: CouponManager, val compositeDisposableHelper: CompositeDisposableHelper, val fromSource: String?, val couponId: Long, val shopId: Long, val repo: CouponMainRepo) : CouponProductContract {

    class CouponData(
        var eCouponDetail: ECouponDetail,
        var eCouponMemberECouponStatusList: ECouponMemberECouponStatusList
    )

    /**
     * The coroutine job is created only on the first share and reused by later shares.
     */
    val lazyJob = lazy { newJob() }

    /**
     * The detail is paired with member status by CouponProductFunction kind 0, so the unchecked
     * cast to Single<CouponData> relies on that step's result type.
     */
    @Suppress("UNCHECKED_CAST")
    fun loadCouponDetail(): Single<CouponData> {
        return repo.getCouponDetail(couponId, shopId)
                .flatMap(CouponProductFunction(p = this, kind = 0))
                .observeOn(AndroidSchedulers.mainThread()) as Single<CouponData>
    }

    /**
     * `coupon` stays in PRE_LOAD until handleCouponData replaces it; isShareable is called on it
     * by the consumers and functions.
     */
    var coupon: Coupon2 = Coupon2.Builder()
            .apply { status = Coupon2.Status.PRE_LOAD }
            .build()
    var isRefreshing: Boolean = false

    var view: CouponProductView? = null

    var isLoadingMore = false

    var hasMore = false

    /**
     * After the download, CouponProductFunction kind 2 reloads the coupon detail, and the outcome
     * goes to the two CouponProductDisposable handlers.
     */
    override fun collectCoupon(coupon: Coupon2) {
        view?.showCollectingProgress()
        val type = ECouponUtils.fromDiscountTypeDef(coupon.discountTypeDef)
                ?: CouponType2.ECOUPON
        compositeDisposableHelper.compositeDisposable.add(repo.downloadECoupon(couponId, coupon.isDownloadable, type)
                .flatMapSingle(CouponProductFunction(p = this, kind = 2))
                .subscribe(CouponProductDisposable(p = this, kind = 4), CouponProductDisposable(p = this, kind = 5)))
    }

    @VisibleForTesting
    fun updateViewState() {
        // The hint stays visible while any one of loading-more, has-more or refreshing is true.
        if (isLoadingMore || hasMore || isRefreshing) {
            view?.showHasMoreHint()
        } else {
            view?.hideHasMoreHint()
        }
    }

    fun handleCouponData(couponData: CouponData, showCategory: Boolean, shouldResetUI: Boolean) {
        val coupon = manager.buildCoupon(
                couponData.eCouponDetail,
                couponData.eCouponMemberECouponStatusList,
                Date(),
                fromSource,
                null,
                null)

        if (ECouponUtils.isCollectable(coupon.discountTypeDef)) {
            view?.showWarning(coupon.warningMessage)
        }

        this.coupon = coupon
        view?.showCouponDetail(coupon)
        // The expired hint shows only for a non-collectable type that is neither expired nor
        // unavailable and was not opened from the shopping-cart e-coupon source.
        if (!CouponManager.isCollectableType(coupon.type)
                && !coupon.isExpired && !coupon.isUnavailable && fromSource != "arg_from_shopping_cart_ecoupon") {
            view?.showExpiredHint()
        }

        if (fromSource == "arg_from_shopping_cart_ecoupon" || fromSource == "arg_from_point_exchange") {
            view?.hideCollectButton()
        } else {
            view?.showCollectButton(coupon)
        }

        // Auto-collect runs when reset is requested and either a non-downloadable coupon is not
        // COLLECTED, or a downloadable one is in none of BEFORE_USE_TIME, AFTER_COLLECT_TIME and
        // COLLECTED.
        if (shouldResetUI) {
            if (coupon.status != Coupon2.Status.COLLECTED && !coupon.isDownloadable
                    || (coupon.isDownloadable && coupon.status != Coupon2.Status.BEFORE_USE_TIME && coupon.status != Coupon2.Status.AFTER_COLLECT_TIME && coupon.status != Coupon2.Status.COLLECTED)) {
                when {
                    // When a downloadable coupon finds the first-download preference set, the
                    // preference is cleared and the method returns at once, which skips the share
                    // and category steps below.
                    coupon.isDownloadable && repo.promotionSharePreferenceHelper.preferences.getBoolean("com.ecoupon.is.firstdownload.can.auto.draw", false) -> {
                        repo.promotionSharePreferenceHelper.setCanAutoDrawInFirstDownloadECoupon(false)
                        return
                    }
                    else -> collectCoupon(coupon)
                }
            }
        }

        // A shareable coupon (collected and not hidden) shows the coupon and product content
        // without loading categories.
        if (isShareable(coupon)) {
            view?.apply {
                showCoupon(coupon)
                showProductContent()
                hideLoading()
            }
        } else if (showCategory) {
            view?.showLoading()
            val service = repo.couponService
            val shopIdOfRepo = repo.shopId
            val storeId = StoreRepositoryProvider.create(AppContextHolder.getAppContext()).storeId
            // `single(emptyList())` turns a response with no item into an empty list, which makes
            // CouponProductFunction kind 1 show the product content instead of categories.
            RxApi.request(TorlaNixApiClient.apiService
                    .getECouponProductCategoryList(shopIdOfRepo, couponId, storeId))
                    .doOnError(service.errorHandler)
                    .map(ECouponCategoryListMapper.instance)
                    .single(emptyList())
                    .flatMap(CouponProductFunction(this, 1))
                    .subscribe(CouponProductDisposable(this, 2), CouponProductDisposable(this, 3))
                    .apply { compositeDisposableHelper.compositeDisposable.add(this) }
        }

    }
    /**
     * The coupon-data consumer gets showCategory as its flag, which becomes shouldResetUI in
     * handleCouponData.
     */
    override fun loadCoupon(showCategory: Boolean) {
        view?.showLoading()
        loadCouponDetail()
                .subscribe(CouponProductConsumer(this, showCategory), CouponProductDisposable(this, 1))
                .apply { compositeDisposableHelper.compositeDisposable.add(this) }
    }

    /**
     * `loadMore` is handed to the product-list consumer, where it keeps the product list shown
     * even for an empty page.
     */
    override fun loadProductList(start: Int, count: Int, sortType: Int, loadMore: Boolean){
        view?.showLoading()
        val service = repo.couponService
        val shopIdOfRepo = repo.shopId
        val storeId = StoreRepositoryProvider.create(AppContextHolder.getAppContext()).storeId

        RxApi.request(TorlaNixApiClient.apiService
                .getECouponProductList(shopIdOfRepo, couponId, start, count, sortType, storeId))
            .doOnError(service.errorHandler)
            .map(ECouponProductListMapper.instance)
            .subscribe(CouponProductConsumer(loadMore, this), CouponProductDisposable(this, 0))
            .apply { compositeDisposableHelper.compositeDisposable.add(this) }
    }

    fun isShareable(coupon: Coupon2): Boolean {
        return coupon.isCollected && !coupon.isHidden
    }

    /**
     * The short link is built on the IO dispatcher, and the view is touched only after switching
     * to the main dispatcher.
     */
    override fun triggerShare(context: Context, description: String, link: String, couponId: Long) {
        view?.showShareLoading()
        val scope = createScope(lazyJob.value + Dispatchers.IO)
        scope.launch {
            try {
                // The campaign value is the coupon-detail string followed by "[-id]", for example
                // "[-42]" for coupon 42.
                val queryParams = ShareQueryParameters(
                        context.getString(app.came.R.string.fa_utm_app_sharing),
                        context.getString(app.came.R.string.fa_utm_cpc),
                        context.getString(app.came.R.string.fa_coupon_detail) + "[-${couponId}]"
                )
                val shareLink = ShareLinkParams(link, queryParams)
                val shortUrl = DynamicLinkUtility.getShortLink(shareLink)
                withContext(Dispatchers.Main) {
                    view?.hideShareLoading()
                    ShareInfo.Builder().apply {
                        title = description
                        url = shortUrl
                    }.build().share(context)
                }

            } catch (e: Exception) {
                // On a sharing failure only the loading indicator is hidden.
                withContext(Dispatchers.Main) {
                    view?.hideShareLoading()
                }
            }
        }
    }

}
