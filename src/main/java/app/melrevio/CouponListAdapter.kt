/*
 * Shows coupon entries in a RecyclerView, picking a row layout from each entry's type. storeIndex
 * and listener are read when a ticket row is created, so set them before rows exist; later changes
 * miss rows already built. Binding passes each entry's coupon data and the shared image loader to
 * its holder.
 */
package app.melrevio

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import theme.CartManager
import app.brivanor.ui.ClickDispatcher as MoreCouponClickListener
import viewmodel.MainViewModel
import app.poller.ImageLoader
import com.torlanix.data.model.php.PhpCouponItem
import coupon.entry.R

class CouponListAdapter(
    context: Context,
    val mainViewModel: MainViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = ArrayList<CouponListItem>()

    val imageLoader: ImageLoader = ImageLoader.getInstance(context)

    /**
     * Passed into each ticket row as its position value, which that row uses to choose its mask
     * and end-date caption.
     */
    var storeIndex: Int = 0

    var listener: OnCouponClickListener? = null

    interface OnCouponClickListener {

        fun onCouponClick(item: PhpCouponItem)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // Every view type, including sections and the more button, yields a CouponViewHolder, so
        // this cast holds for all rows.
        val couponViewHolder = holder as CouponViewHolder
        couponViewHolder.bind(item.item, imageLoader, position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // View types: 0 ticket, 1 section header, 2 more button; any other value falls back to the
        // unknown layout.
        when (viewType) {
            0 -> {
                val view = inflater.inflate(R.layout.store_coupon_ticket, parent, false)
                return CouponViewHolder.MelreVioViewHolder(view, listener, storeIndex)
            }
            1 -> {
                val view = inflater.inflate(R.layout.coupon_list_section_item, parent, false)
                return CouponViewHolder.CouponSectionViewHolder(view)
            }
            2 -> {
                val view = inflater.inflate(R.layout.my_coupon_more_layout, parent, false)
                val moreBtn = view.findViewById<View>(R.id.my_coupon_more_button) as Button
                CartManager.getInstance().applyButtonStyle(moreBtn)
                // The more button gets a click dispatcher built on this adapter.
                moreBtn.setOnClickListener(MoreCouponClickListener(this))
                return CouponViewHolder.CouponMoreViewHolder(view)
            }
            else -> {
                val view = inflater.inflate(R.layout.unknown_ticket, parent, false)
                return CouponViewHolder.UnknownCouponViewHolder(view)
            }
        }
    }
}
