package app.coupon2

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.torlanix.data.model.ecoupon.ECouponDetail

/** Draws one kind of coupon's detail into a [CouponDetailView]; each kind answers one of the two calls. */
interface CouponBinder {
    fun bind(view: View) {}

    fun showDetail(anchorView: View) = bind(anchorView)
}

/** The coupon detail page as its binders draw it: the coupon, its sections and rows. */
interface CouponDetailView {
    val context: Context
    val coupon: ECouponDetail
    val isLoggedIn: Boolean
    val contentLayout: LinearLayout
    val couponTicketView: View
    var displayContent: Boolean

    fun drawTicket(ticket: View)
    fun drawCodeCouponHeader()
    fun drawCouponTitle(isLoggedIn: Boolean)
    fun drawCouponSubTitle(isLoggedIn: Boolean)
    fun drawCreditView()
    fun drawChargesDescription()
    fun drawCouponTime()
    fun drawShopName()
    fun drawQRCode(isLoggedIn: Boolean)
    fun drawUseCodeView()
    fun drawNearbyShop()
    fun drawCouponList()
    fun initCanUsePlaceList()
    fun drawCodeCouponStatus()
    fun drawCouponExchangeStatus()
    fun drawLoginButton()
    fun drawGap(view: View)
    fun formatDetail(title: String, text: CharSequence)

    fun clearRows()
    fun prepareRows()
    fun addRow(title: String, value: String?)
    fun setShippingVisible(visible: Boolean)
    fun addUsageRows()
    fun addTermRows()
    fun addStoreRows()
    fun updateButtons()
    fun bindActions(anchorView: View)
}
