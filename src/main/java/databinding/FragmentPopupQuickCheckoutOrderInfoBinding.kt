/*
 * Holds the views of the quick checkout's order-info popup, found by id once at construction: text
 * fields for the order, the recipient and the amounts, plain View groups that wrap sections, and
 * the bubble hint wrapped in its own holder. Nothing here fills or shows these views; the code
 * that uses the binding does.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import res.R

/** The quick checkout's order-info popup (fragment_popup_quick_checkout_order_info), bound by hand. */
class FragmentPopupQuickCheckoutOrderInfoBinding(private val rootView: View) : ViewBinding {
    val closeBtn: TextView = rootView.findViewById(R.id.close_btn)
    /**
     * Typed as plain View, because the binding needs nothing beyond View from the progress bar and
     * the groups.
     */
    val progressbar: View = rootView.findViewById(R.id.progressbar)
    val productsCount: TextView = rootView.findViewById(R.id.products_count)
    val productsInfo: TextView = rootView.findViewById(R.id.products_info)
    val receiverGroup: View = rootView.findViewById(R.id.receiver_group)
    val recipientName: TextView = rootView.findViewById(R.id.recipient_name)
    val recipientPhone: TextView = rootView.findViewById(R.id.recipient_phone)
    val recipientAddress: TextView = rootView.findViewById(R.id.recipient_address)
    val payType: TextView = rootView.findViewById(R.id.pay_type)
    val totalPrice: TextView = rootView.findViewById(R.id.total_price)
    val promotionGroup: View = rootView.findViewById(R.id.promotion_group)
    val promotionDiscount: TextView = rootView.findViewById(R.id.promotion_discount)
    val couponGroup: View = rootView.findViewById(R.id.coupon_group)
    val couponDiscount: TextView = rootView.findViewById(R.id.coupon_discount)
    val shippingFee: TextView = rootView.findViewById(R.id.shipping_fee)
    val shippingFeeDiscountGroup: View = rootView.findViewById(R.id.shipping_fee_discount_group)
    val shippingFeeDiscount: TextView = rootView.findViewById(R.id.shipping_fee_discount)
    val totalPayment: TextView = rootView.findViewById(R.id.total_payment)
    val errorGroup: View = rootView.findViewById(R.id.error_group)
    val errorMessage: TextView = rootView.findViewById(R.id.error_message)
    val confirmBtn: TextView = rootView.findViewById(R.id.confirm_btn)
    /**
     * The bubble hint's root is looked up here, and BubbleHint then finds its own child beneath
     * it, so ids inside the hint are searched only under that root.
     */
    val bubbleHint: BubbleHint = BubbleHint(rootView.findViewById(R.id.bubble_hint))
    val checkoutHint: TextView = rootView.findViewById(R.id.checkout_hint)
    val editOrderBtn: TextView = rootView.findViewById(R.id.edit_order_btn)
    val confirmCheckoutBtn: TextView = rootView.findViewById(R.id.confirm_checkout_btn)

    override fun getRoot(): View = rootView

    /** The bubble over the checkout button (melnolor_bubble_hint). */
    class BubbleHint(val root: View) {
        /**
         * This lookup searches only the hint's root, not the whole popup.
         */
        val bottomRightBubbleHintMessage: TextView = root.findViewById(R.id.bottom_right_bubble_hint_message)
    }

    companion object {
        /**
         * Inflates the popup's layout and builds the binding from the returned view.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentPopupQuickCheckoutOrderInfoBinding(inflater.inflate(R.layout.fragment_popup_quick_checkout_order_info, parent, attachToParent))
    }
}
