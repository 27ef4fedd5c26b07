package couponlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.countdown.CountdownObserver
import cartresources.R.layout as Layouts
import couponwrapper.CouponWrapper
import ralrenia.BaseCouponViewHolder
import ralrenia.CouponViewHolder
import ralrenia.PromoCodeViewHolder
import ralrenia.TitleViewHolder

/**
 * The cart coupon picker's list: a title, coupon or referral-code row per wrapper; the rows report
 * taps to [listener]. ChangeDispatcher (kind 13) hands in each new list of [items] and dispatches
 * the difference.
 */
class ListAdapter2(private val listener: Listener, private val countdownManager: CountdownObserver) :
    RecyclerView.Adapter<BaseCouponViewHolder>() {

    interface Listener {
        fun onCouponClick(couponId: Long, code: String)

        fun onCouponCheck(couponId: Long, code: String)

        /** The referral code typed in is dropped. */
        fun onPromoCodeCancel()
    }

    var items: List<CouponWrapper> = emptyList()

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is CouponWrapper.TitleWrapper -> TYPE_TITLE
        is CouponWrapper.CouponItemWrapper -> TYPE_COUPON
        is CouponWrapper.ReferralCodeWrapper -> TYPE_PROMO_CODE
        // The checkout's option rows never reach the picker; a title row would leave them blank.
        else -> TYPE_TITLE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseCouponViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_TITLE -> TitleViewHolder(inflater.inflate(Layouts.coupon_selector_title_item, parent, false))
            TYPE_COUPON -> CouponViewHolder(inflater.inflate(Layouts.coupon_selector_coupon_item, parent, false), listener, countdownManager)
            else -> PromoCodeViewHolder(inflater.inflate(Layouts.coupon_selector_promo_code_item, parent, false), listener)
        }
    }

    override fun onBindViewHolder(holder: BaseCouponViewHolder, position: Int) {
        holder.bind(items[position])
    }

    private companion object {
        const val TYPE_TITLE = 0
        const val TYPE_COUPON = 1
        const val TYPE_PROMO_CODE = 2
    }
}
