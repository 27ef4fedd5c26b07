package com.torlanix.module.coupon.ui.use.offline

import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.brivanor.ui.ClickDispatcher
import app.config.AppConfig
import app.coupon2.OfflineUseCodeView
import app.webapi.CouponApiClient
import com.torlanix.module.coupon.router.CouponOfflineUseActivityArgs
import kotlinx.coroutines.launch
import logging.CrashLogger
import coupon.entry.R.string as CouponStrings

/**
 * Redeems a coupon at a store counter: shows the use code of the member's copy (its route's
 * [CouponOfflineUseActivityArgs]) with its copy button; closing it toasts once the redeem went
 * through (app.brivanor.ui.ClickDispatcher case 11).
 */
class CouponOfflineUseActivity : AppCompatActivity() {
    private val offlineUseState = OfflineUseState()

    lateinit var codeView: OfflineUseCodeView
        private set

    fun getOfflineUseState(): OfflineUseState = offlineUseState

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = CouponOfflineUseActivityArgs.fromBundle(intent.extras ?: Bundle())
        codeView = OfflineUseCodeView(this)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(codeView)
            addView(Button(context).apply {
                text = getString(CouponStrings.coupon_offline_use_close)
                setOnClickListener(ClickDispatcher(this@CouponOfflineUseActivity))
            })
        })
        lifecycleScope.launch {
            try {
                val code = CouponApiClient.getCampaignUsingBarcode("", AppConfig.getShopId(), args.slaveId, AppConfig.getMemberId(), 0, true).data
                codeView.setCode(code.orEmpty())
            } catch (error: Throwable) {
                CrashLogger.log(error)
            }
        }
    }

    /** Whether the coupon shown has been redeemed at the counter. */
    class OfflineUseState {
        var redeemCompleted = false

        fun isRedeemCompleted(): Boolean = redeemCompleted
    }

    companion object {
        const val ID = "com.torlanix.module.coupon.ui.use.offline.CouponOfflineUseActivity"
    }
}
