package app.coupon.component

import app.cms.AppComponent

/** What the coupon module provides to its component. */
class CouponModule

/** The coupon module's component, built on the app's component when the module starts. */
class CouponComponentImpl(val module: CouponModule, val appComponent: AppComponent) : CouponComponent
