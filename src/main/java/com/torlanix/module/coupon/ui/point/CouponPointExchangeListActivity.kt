/*
 * Builds a scrolling page with a button above an empty row container, then asks the presenter to
 * load the point list through a newly built CouponMainRepo. showCoupons draws the result. A
 * failure is only logged, which leaves the rows empty. The subscription is kept in loading and
 * disposed in onDestroy.
 */
package com.torlanix.module.coupon.ui.point

import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.brivanor.ui.ClickDispatcher
import app.config.AppConfig
import app.coupon.CouponMainRepo
import app.point.PointListResult
import app.preference.PromotionSharePreferenceHelper
import app.startup.MemberPreferences
import app.startup.R
import app.webapi.CouponServiceHolder
import com.torlanix.module.coupon.service.CouponManager
import io.reactivex.disposables.Disposable
import logging.CrashLogger

/** The coupons that can be exchanged for points; its button opens the collected coupons (app.brivanor.ui.ClickDispatcher case 5). */
class CouponPointExchangeListActivity : AppCompatActivity() {
    /** The member's balance, then one row per coupon: its text, point price and exchange status. */
    lateinit var rows: LinearLayout
        private set
    /**
     * Holds the running load so onDestroy can dispose it; without that, a result could still reach
     * showCoupons after the activity is gone.
     */
    private var loading: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rows = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val page = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        page.addView(Button(this).apply {
            text = getString(R.string.coupon_point_my_coupons)
            setOnClickListener(ClickDispatcher(this@CouponPointExchangeListActivity))
        })
        page.addView(rows)
        setContentView(ScrollView(this).apply { addView(page) })
        val repo = CouponMainRepo(
            CouponManager(),
            PromotionSharePreferenceHelper(this),
            CouponServiceHolder.couponService,
            AppConfig.getShopId(),
            MemberPreferences()
        )
        loading = CouponPointExchangeListPresenter(this).load(repo, ::showCoupons) { CrashLogger.log(it) }
    }

    private fun showCoupons(result: PointListResult) {
        // Clears earlier rows so that a repeated delivery replaces the list instead of appending
        // to it.
        rows.removeAllViews()
        rows.addView(TextView(this).apply {
            // A null balance shows "0", and toPlainString writes a value such as 1E+3 out as 1000.
            text = getString(R.string.coupon_point_balance, result.point.totalBalancePoint?.toPlainString() ?: "0")
        })
        result.coupons.forEach {
            rows.addView(TextView(this).apply {
                // A missing ticket text shows as empty, and the status appears as its enum
                // constant name.
                text = getString(R.string.coupon_point_row, it.ticketDisplayText ?: "", it.exchangePointCost, it.status.name)
            })
        }
    }

    override fun onDestroy() {
        loading?.dispose()
        super.onDestroy()
    }

    companion object {
        const val ID = "com.torlanix.module.coupon.ui.point.CouponPointExchangeListActivity"
    }
}
