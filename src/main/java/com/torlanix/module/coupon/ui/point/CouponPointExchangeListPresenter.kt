package com.torlanix.module.coupon.ui.point

import android.app.Activity

/** The point-exchange list's presenter, bound to the [activity] that shows it. */
class CouponPointExchangeListPresenter(val activity: Activity)
