/*
 * Builds the detail screen of a code coupon by calling CouponDetailView draw methods in a fixed
 * order. For logged-in users it may first add an offline use code view to the content layout. It
 * finishes with either the code status section or a login button, depending on login state, and
 * draws the gap on the passed view last.
 */
package app.coupon2

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

class CouponCodeBinder(private val mView: CouponDetailView) : CouponBinder {

    override fun bind(view: View) {
        mView.drawTicket(mView.couponTicketView)

        // Logged-in users see the offline use code of the coupon, when it has one
        if (mView.isLoggedIn) {
            val coupon = mView.coupon
            val code = coupon.offlineUseCode
            // Both checks must hold; the null check also lets the code pass to setCode as a
            // non-null value.
            if (coupon.isOfflineUseCoupon() && code != null) {
                val codeView = OfflineUseCodeView(mView.context)
                // The code view spans the full width of the layout, and its height wraps its
                // content.
                val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                codeView.setCode(code)
                mView.contentLayout.addView(codeView, layoutParams)
            }
        }

        mView.drawCodeCouponHeader()
        mView.drawCouponTime()
        mView.drawQRCode(mView.isLoggedIn)
        mView.drawUseCodeView()
        mView.drawNearbyShop()
        mView.drawCouponList()
        mView.initCanUsePlaceList()

        if (mView.isLoggedIn) {
            mView.drawCodeCouponStatus()
        } else {
            mView.drawLoginButton()
        }
        // Runs for logged-in and guest users alike, after every other section.
        mView.drawGap(view)
    }
}
