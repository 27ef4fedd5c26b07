/*
 * Shows an applied referral code as one formatted line made from its code and label. A click on
 * the cancel icon goes through ClickActionListener kind 0, which calls the listener's
 * onPromoCodeCancel().
 */
package ralrenia

import android.content.Context
import android.view.View
import android.widget.TextView
import cartresources.R.string as Strings
import cartresources.R.id as ViewIds
import couponlist.ListAdapter2
import couponwrapper.CouponWrapper
import app.poller.ViewFinders

class PromoCodeViewHolder(view: View, val listener: ListAdapter2.Listener) : BaseCouponViewHolder(view) {
    val context: Context = view.context
    val promoCodeText = ViewFinders.findView(itemView, ViewIds.coupon_selector_promo_code_text)
    val cancelIcon = ViewFinders.findView(itemView, ViewIds.coupon_selector_promo_code_cancel_icon)

    override fun bind(wrapper: CouponWrapper) {
        // Any wrapper other than ReferralCodeWrapper returns early, so the text keeps what it
        // showed before and no new click listener is set.
        val wrapper2 = wrapper as? CouponWrapper.ReferralCodeWrapper ?: return
        (promoCodeText.value as TextView).text = context.getString(Strings.shoppingcart_coupon_selector_referral_code_content, wrapper2.code, wrapper2.label)
        (cancelIcon.value as View).setOnClickListener(ClickActionListener(this))
    }
}
