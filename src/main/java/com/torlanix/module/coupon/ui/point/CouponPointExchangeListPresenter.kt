package com.torlanix.module.coupon.ui.point

import android.app.Activity
import app.coupon.CouponMainRepo
import app.point.PointListResult
import io.reactivex.disposables.Disposable
import util.SchedulersTransformer

/** The point-exchange list's presenter, bound to the [activity] that shows it. */
class CouponPointExchangeListPresenter(val activity: Activity) {

    /** Loads the member's balance and the exchangeable coupons; [onLoaded] or [onError] runs on the main thread. */
    fun load(repo: CouponMainRepo, onLoaded: (PointListResult) -> Unit, onError: (Throwable) -> Unit): Disposable =
        repo.getECouponPointList()
            .compose(SchedulersTransformer())
            .subscribe({ onLoaded(it) }, { onError(it) })
}
