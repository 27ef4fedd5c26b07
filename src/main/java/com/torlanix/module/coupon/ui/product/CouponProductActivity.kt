package com.torlanix.module.coupon.ui.product

import androidx.appcompat.app.AppCompatActivity

/** The products a coupon applies to; its back button goes back (app.brivanor.ui.ClickDispatcher case 7). */
class CouponProductActivity : AppCompatActivity() {
    companion object {
        const val ID = "com.torlanix.module.coupon.ui.product.CouponProductActivity"
    }
}
