package couponlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cartresources.R.layout as Layouts
import couponwrapper.CouponWrapper
import ralrenia.BaseCouponViewHolder
import ralrenia.PromoCodeViewHolder
import ralrenia.TitleViewHolder

/** The cart coupon picker's list: its rows report taps to a [Listener]. */
class ListAdapter2(private val listener: Listener) : RecyclerView.Adapter<BaseCouponViewHolder>() {
    interface Listener {
        fun onCouponClick(couponId: Long, code: String)

        fun onCouponCheck(couponId: Long, code: String)

        /** The referral code typed in is dropped. */
        fun onPromoCodeCancel()
    }

    /** The rows shown; a new list is diffed in by ChangeDispatcher (kind 13). */
    var items: List<CouponWrapper> = emptyList()

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = if (items[position] is CouponWrapper.TitleWrapper) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseCouponViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 0) {
            TitleViewHolder(inflater.inflate(Layouts.coupon_selector_title, parent, false))
        } else {
            PromoCodeViewHolder(inflater.inflate(Layouts.coupon_selector_promo_code, parent, false), listener)
        }
    }

    override fun onBindViewHolder(holder: BaseCouponViewHolder, position: Int) = holder.bind(items[position])
}
