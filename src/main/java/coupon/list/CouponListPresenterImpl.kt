/*
 * Presents coupons to a CouponListView. loadCoupons takes cached or remote data from the
 * repository, and ConsumerDispatcher handlers fill coupons and selectedCoupon and update the view
 * as items arrive. Click handlers open the chosen or selected coupon's URL, and clear cancels
 * pending loads.
 */
package coupon.list

import app.config.AppConfig
import app.config.CmsConfig
import coupon.model.CouponItem
import coupon.model.CouponType2
import rxutils.DisposableHolder
import rxutils.DisposableSubscriberWrapper

class CouponListPresenterImpl(val repository: CouponRepository, val view: CouponListView) : CouponListPresenter {

    val disposables = DisposableHolder()
    val coupons: MutableList<CouponItem> = mutableListOf()
    /**
     * Written by ConsumerDispatcher when coupons arrive; null when there is no coupon to select.
     */
    @JvmField
    var selectedCoupon: CouponItem? = null

    override fun hasCustomCoupon(): Boolean {
        // Only a selected CUSTOM coupon counts, and only when both the CMS PoyaPay buy switch and
        // the custom coupon flag are on.
        val enableBuyWithPoyaPay = CmsConfig.getInstance().isPoyaPayBuyEnable && AppConfig.customCouponEnabled
        return if (enableBuyWithPoyaPay) {
            coupons.any { it.isSelected && it.type == CouponType2.CUSTOM }
        } else {
            false
        }
    }

    override fun loadCoupons() {
        // With coupons disabled in CMS, nothing is loaded and the view is left untouched.
        if (!repository.cmsConfig.isCouponEnabled) {
            return
        }

        view.showLoading()
        view.hideLoading()
        view.showNormalState()
        // A remote load first passes through the repository's handler, which saves the result to
        // the local source before the presenter's handler runs.
        val source = if (repository.localSource.hasCache()) {
            repository.localSource.load()
        } else {
            repository.remoteSource.load().doOnNext(
                ConsumerDispatcher(repository)
            )
        }

        // The subscription is added to the holder so clear() can cancel it.
        source.doOnNext(
            ConsumerDispatcher(this)
        )
            .subscribeWith(DisposableSubscriberWrapper.create<List<CouponItem>>())
            .also { disposables.compositeDisposable.add(it) }
    }

    override fun onItemClick(position: Int) {
        // Positions outside the list are ignored.
        val coupon = coupons.getOrNull(position)
        coupon?.also { view.openUrl(it.url) }
    }

    override fun clear() {
        disposables.compositeDisposable.clear()
    }

    override fun onSelectedClick() {
        selectedCoupon?.also { view.openUrl(it.url) }
    }

    override fun getSelectedCoupon(): CouponItem? {
        return selectedCoupon
    }

    override fun showCoupons() {
        view.showCouponList(coupons)
    }
}
