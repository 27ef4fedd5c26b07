package app.offlineview

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import couponwrapper.CouponWrapper

/** A row of a coupon list used at the counter; a tap goes to [listener] with the row's coupon. */
class OfflineCouponViewHolder(itemView: View, val listener: Listener?) : RecyclerView.ViewHolder(itemView) {
    fun interface Listener {
        fun onItemClick(wrapper: CouponWrapper, position: Int)
    }
}
