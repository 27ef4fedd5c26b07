package com.torlanix.module.coupon.ui.point

import androidx.appcompat.app.AppCompatActivity

/** The coupons that can be exchanged for points; its button opens the collected coupons (app.brivanor.ui.ClickDispatcher case 5). */
class CouponPointExchangeListActivity : AppCompatActivity() {
    companion object {
        const val ID = "com.torlanix.module.coupon.ui.point.CouponPointExchangeListActivity"
    }
}
