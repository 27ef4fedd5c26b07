/*
 * RecyclerView holder base typed by the item each subclass shows.
 */
package coupon.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
}
