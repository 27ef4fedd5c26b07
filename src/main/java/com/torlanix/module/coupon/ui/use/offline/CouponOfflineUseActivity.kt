package com.torlanix.module.coupon.ui.use.offline

import androidx.appcompat.app.AppCompatActivity

/** Redeems a coupon at a store counter; closing it toasts once the redeem went through (app.brivanor.ui.ClickDispatcher case 11). */
class CouponOfflineUseActivity : AppCompatActivity() {
    private val offlineUseState = OfflineUseState()

    fun getOfflineUseState(): OfflineUseState = offlineUseState

    /** Whether the coupon shown has been redeemed at the counter. */
    class OfflineUseState {
        var redeemCompleted = false

        fun isRedeemCompleted(): Boolean = redeemCompleted
    }

    companion object {
        const val ID = "com.torlanix.module.coupon.ui.use.offline.CouponOfflineUseActivity"
    }
}
