package app.coupon.component

/** The coupon module's dependency graph, built when the module starts (CouponModuleProvider). */
interface CouponComponent
