package com.torlanix.module.coupon.ui.detail

import androidx.appcompat.app.AppCompatActivity

/** A coupon's detail page; its back button goes back (app.brivanor.ui.ClickDispatcher case 2). */
class CouponDetailActivity : AppCompatActivity() {
    companion object {
        const val ID = "com.torlanix.module.coupon.ui.detail.CouponDetailActivity"
    }
}
