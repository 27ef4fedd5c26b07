package app.couponapi

import app.shell.AppModule

/** The coupon module as the app sees it: its screens' class names and its coupon rules. */
interface CouponModuleContract : AppModule {
    fun getMainFragmentName(): String
    fun getListFragmentName(): String
    fun getMainActivityName(): String
    fun getCouponFilter(): CouponFilterContract
}
