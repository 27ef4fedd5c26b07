package ralrenia

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import couponwrapper.CouponWrapper

/** A row of the cart coupon picker; each kind shows the wrappers of its own type. */
abstract class BaseCouponViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(wrapper: CouponWrapper)
}
