/*
 * Loads one coupon's detail and draws it as rows on a scrolling page. onCreate builds a back
 * button above an empty content layout, fetches the detail in lifecycleScope, then picks a binder
 * and calls its showDetail. The binder drives the drawing through the CouponDetailView callbacks
 * implemented here. Each callback appends views to contentLayout, so the order in which the binder
 * calls them is the order in which rows appear.
 */
package com.torlanix.module.coupon.ui.detail

import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.brivanor.ui.ClickDispatcher
import app.config.AppConfig
import app.coupon2.CouponBinder
import app.coupon2.CouponCodeBinder
import app.coupon2.CouponDetailBinder
import app.coupon2.CouponDetailView
import app.coupon2.DirectGiftCouponBinder
import app.coupon2.ExchangeStoreView
import app.routes.RouteFactory
import app.webapi.CouponApiClient
import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.newo2o.LocationDetailListRequest
import com.torlanix.module.coupon.ui.LargePictureActivity
import com.torlanix.nineyirouter.NyRouter
import dateformat.DateTextFormatter
import kotlinx.coroutines.launch
import logging.CrashLogger
import price.PriceFormatHelper
import security.LoginChecker
import coupon.entry.R.string as CouponStrings

/**
 * A coupon's detail page (route extras couponId, slaveId, from): loads the coupon and draws it with
 * the binder of its kind (shipping: CouponDetailBinder, gift: DirectGiftCouponBinder, else
 * CouponCodeBinder); its back button goes back (app.brivanor.ui.ClickDispatcher case 2).
 */
class CouponDetailActivity : AppCompatActivity(), CouponDetailView {
    override val context get() = this
    /**
     * Starts as an empty detail and is replaced once the fetch succeeds; every callback reads this
     * field, so each one sees whichever coupon is loaded at the time it runs.
     */
    override var coupon = ECouponDetail()
    override val isLoggedIn get() = LoginChecker.isLoggedIn()
    override lateinit var contentLayout: LinearLayout
    /**
     * Built on first read; a click opens the picture of whatever coupon is loaded at click time.
     */
    override val couponTicketView: TextView by lazy {
        TextView(this).apply { setOnClickListener { openPicture() } }
    }
    override var displayContent = false
    /**
     * While this is false, addRow drops the shipping-method row; it starts true, so the row shows
     * until setShippingVisible(false) is called.
     */
    private var shippingVisible = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contentLayout = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val page = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        page.addView(Button(this).apply {
            text = getString(CouponStrings.coupon_detail_back)
            setOnClickListener(ClickDispatcher(this@CouponDetailActivity))
        })
        page.addView(contentLayout)
        setContentView(ScrollView(this).apply { addView(page) })
        val couponId = intent.getLongExtra("couponId", 0L)
        val slaveId = intent.getLongExtra("slaveId", 0L)
        // Only this exact from value turns on direct-gift mode, and only the gift binder receives
        // it.
        val directGift = intent.getStringExtra("from") == "arg_from_direct_gift_coupon_list"
        lifecycleScope.launch {
            try {
                // The detail call takes slaveId before couponId. A null ECouponDetail in the
                // response ends the coroutine quietly, so no binder runs and the page holds only
                // its back button.
                coupon = CouponApiClient.getCouponDetail(slaveId, couponId, AppConfig.getShopId()).ECouponDetail ?: return@launch
                binderOf(coupon, directGift).showDetail(contentLayout)
            } catch (error: Throwable) {
                CrashLogger.log(error)
            }
        }
    }

    /**
     * Matching is exact: "Shipping" and "Gift" pick their binders, and null or any other typeDef
     * falls to CouponCodeBinder.
     */
    private fun binderOf(coupon: ECouponDetail, directGift: Boolean): CouponBinder = when (coupon.typeDef) {
        "Shipping" -> CouponDetailBinder(this)
        "Gift" -> DirectGiftCouponBinder(this, directGift)
        else -> CouponCodeBinder(this)
    }

    private fun row(text: CharSequence): TextView = TextView(this).apply { this.text = text }.also { contentLayout.addView(it) }

    /**
     * A null amount shows as zero, so null becomes the currency symbol followed by the formatted
     * 0.
     */
    private fun money(amount: java.math.BigDecimal?) = PriceFormatHelper.currencySymbol() + PriceFormatHelper.format(amount ?: java.math.BigDecimal.ZERO)

    /** The coupon's picture, full size. */
    private fun openPicture() {
        // With no picture URL, the click does nothing.
        val imgUrl = coupon.imgUrl ?: return
        NyRouter.build(LargePictureActivity.ID).withInfo { putExtras(Bundle().apply { putString("imgUrl", imgUrl) }) }.navigate(this, null)
    }

    override fun drawTicket(ticket: View) {
        // When ticket is couponTicketView, as it is from prepareRows, it must not already be in
        // contentLayout: Android refuses to add a view that has a parent, so clearRows has to run
        // between two prepareRows calls.
        couponTicketView.text = getString(CouponStrings.coupon_detail_ticket, coupon.name.orEmpty(), money(coupon.discountPrice))
        contentLayout.addView(ticket)
    }

    override fun drawCodeCouponHeader() { row(coupon.name.orEmpty()) }

    override fun drawCouponTitle(isLoggedIn: Boolean) { row(coupon.name.orEmpty()) }

    override fun drawCouponSubTitle(isLoggedIn: Boolean) {
        row(getString(if (isLoggedIn) CouponStrings.coupon_detail_gift_for_you else CouponStrings.coupon_detail_gift_login))
    }

    override fun drawCreditView() { row(money(coupon.discountPrice)) }

    override fun drawChargesDescription() { row(formatter.CouponTextFormatter(this).describe(coupon)) }

    override fun drawCouponTime() {
        // A missing start or end date leaves an empty string in its slot of the time text.
        val start = coupon.usingStartDateTime?.let { DateTextFormatter(it).toString() }.orEmpty()
        val end = coupon.usingEndDateTime?.let { DateTextFormatter(it).toString() }.orEmpty()
        row(getString(CouponStrings.coupon_detail_time, start, end))
    }

    override fun drawShopName() { row(AppConfig.getAppName()) }

    /** The member's copy number, which the counter scans. */
    override fun drawQRCode(isLoggedIn: Boolean) {
        // A SlaveId of 0 means the member holds no copy, so nothing is drawn; nothing is drawn
        // when logged out either.
        if (isLoggedIn && coupon.SlaveId != 0L) row(getString(CouponStrings.coupon_detail_copy_no, coupon.SlaveId))
    }

    override fun drawUseCodeView() {
        row(getString(if (coupon.isOfflineUseCoupon()) CouponStrings.coupon_detail_use_offline else CouponStrings.coupon_detail_use_online))
    }

    /** The store where it is exchanged, or that it has none. */
    override fun drawNearbyShop() {
        val storeView = ExchangeStoreView(this).also { contentLayout.addView(it) }
        val locationId = coupon.exchangeLocationId
        // Exactly one of the two groups shows; with no location id, the method returns before
        // making any request.
        storeView.noExchangeGroup.visibility = if (locationId == null) View.VISIBLE else View.GONE
        storeView.canExchangeGroup.visibility = if (locationId == null) View.GONE else View.VISIBLE
        if (locationId == null) return
        lifecycleScope.launch {
            try {
                // Asks about the single location id and uses the first result; an empty or null
                // list leaves the name and address null.
                val store = CouponApiClient.getLocationDetailList(LocationDetailListRequest(AppConfig.getShopId(), listOf(locationId))).Data?.firstOrNull()
                storeView.storeName.text = store?.name
                storeView.address.text = store?.address
            } catch (error: Throwable) {
                CrashLogger.log(error)
            }
        }
    }

    /** The products it applies to. */
    override fun drawCouponList() {
        contentLayout.addView(Button(this).apply {
            text = getString(CouponStrings.coupon_detail_products)
            setOnClickListener { RouteFactory.createCouponProductRoute(coupon.Id, coupon.SlaveId, "arg_from_coupon_detail").navigate(this@CouponDetailActivity, null) }
        })
    }

    override fun initCanUsePlaceList() {
        row(getString(if (coupon.isOfflineUseCoupon()) CouponStrings.coupon_detail_place_store else CouponStrings.coupon_detail_place_online))
    }

    override fun drawCodeCouponStatus() = drawCouponExchangeStatus()

    override fun drawCouponExchangeStatus() {
        row(getString(if (coupon.SlaveId != 0L) CouponStrings.coupon_detail_collected else CouponStrings.coupon_detail_not_collected))
    }

    override fun drawLoginButton() {
        contentLayout.addView(Button(this).apply {
            text = getString(CouponStrings.coupon_login)
            setOnClickListener { RouteFactory.createLoginRedirectRoute().navigate(this@CouponDetailActivity, null) }
        })
    }

    /**
     * Adds a Space 48 pixels high; layout params are in raw pixels, not dp.
     */
    override fun drawGap(view: View) { contentLayout.addView(Space(this), LinearLayout.LayoutParams(1, 48)) }

    override fun formatDetail(title: String, text: CharSequence) {
        row(title)
        row(text)
    }

    override fun clearRows() = contentLayout.removeAllViews()

    override fun prepareRows() = drawTicket(couponTicketView)

    override fun addRow(title: String, value: String?) {
        // A null value drops the row, and the shipping-method row, matched by its title string, is
        // also dropped while shippingVisible is false. For example, title "Limit" with value "1"
        // gives the row "Limit: 1".
        if (value != null && (shippingVisible || title != getString(CouponStrings.coupon_detail_page_shipping_method))) row("$title: $value")
    }

    override fun setShippingVisible(visible: Boolean) {
        shippingVisible = visible
    }

    override fun addUsageRows() {
        drawCouponTime()
        initCanUsePlaceList()
    }

    /**
     * The notice is an HTML string resource, rendered with Html.fromHtml before it becomes a row.
     */
    override fun addTermRows() = formatDetail(getString(CouponStrings.detail_item_title_notice), Html.fromHtml(getString(CouponStrings.detail_notice_direct_gift_coupon)))

    override fun addStoreRows() = drawNearbyShop()

    /**
     * Checks the login state when called: logged-in members see the collect status, and others see
     * a login button.
     */
    override fun updateButtons() {
        if (isLoggedIn) drawCouponExchangeStatus() else drawLoginButton()
    }

    override fun bindActions(anchorView: View) {
        drawCouponList()
        drawGap(anchorView)
    }

    companion object {
        const val ID = "com.torlanix.module.coupon.ui.detail.CouponDetailActivity"
    }
}
