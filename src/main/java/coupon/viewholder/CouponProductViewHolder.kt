package coupon.viewholder

import android.view.View

/** A row of the coupon's product list whose tap goes to [listener] (app.brivanor.ui.ClickDispatcher case 8). */
class CouponProductViewHolder(itemView: View, val listener: Listener?) : BaseViewHolder<Unit>(itemView) {

    fun interface Listener {
        fun onClick()
    }

    companion object {
        /** The adapter's view type of this row. */
        const val ITEM_TYPE = 1
    }
}
