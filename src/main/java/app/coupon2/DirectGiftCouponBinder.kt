/*
 * Builds the detail screen of a gift coupon through a fixed sequence of CouponDetailView draw
 * calls. It adds a notice section built from two string resources. The directGift flag decides
 * whether a closing exchange-status or login-button section appears, and the gap is always drawn
 * last.
 */
package app.coupon2

import android.text.Html
import android.view.View
import coupon.entry.R.string as CouponStrings

class DirectGiftCouponBinder(
        private val mView: CouponDetailView,
        private val directGift: Boolean
) : CouponBinder {

    override fun bind(view: View) {
        mView.drawTicket(mView.couponTicketView)
        mView.drawCouponTitle(mView.isLoggedIn)
        mView.drawCouponSubTitle(mView.isLoggedIn)
        mView.displayContent = true
        mView.drawCreditView()
        mView.drawChargesDescription()
        mView.drawCouponTime()
        mView.drawShopName()
        mView.drawQRCode(mView.isLoggedIn)
        mView.drawUseCodeView()
        mView.drawNearbyShop()
        mView.drawCouponList()

        // The notice resource is parsed as HTML, so any markup in it shows as styled text.
        val noticeText = Html.fromHtml(mView.context.getString(CouponStrings.detail_notice_direct_gift_coupon))
        val title = mView.context.getString(CouponStrings.detail_item_title_notice)
        mView.formatDetail(title, noticeText)

        mView.initCanUsePlaceList()
        // When directGift is false, neither the exchange status nor the login button is drawn,
        // whatever the login state.
        if (directGift) {
            if (mView.isLoggedIn) {
                mView.drawCouponExchangeStatus()
            } else {
                mView.drawLoginButton()
            }
        }
        mView.drawGap(view)
    }
}
