/*
 * Shows the cart coupon picker's rows, all built in code with one layout: a checkbox, a title and
 * a detail text side by side. Each bind fills these three views from the row's wrapper type, hides
 * the checkbox where there is nothing to select, and sends taps to the Listener with the coupon
 * and seller ids. The adapter keeps no selection or expansion state of its own, so a change shows
 * only after a new items list is set.
 */
package couponadapter

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cartresources.R.string as Strings
import couponmodel.CouponDetailType
import couponwrapper.CouponWrapper

/**
 * The cart coupon picker's rows: a coupon to select (its details link), a given coupon with its
 * rule, a coupon the cart can't use with the reason. Each tap goes to [listener].
 */
class ListAdapter2(private val listener: Listener) : RecyclerView.Adapter<ListAdapter2.RowHolder>() {

    interface Listener {
        fun onPointCouponClick(giftCouponId: Long, giftCouponSellerId: Long)

        fun onGiftCouponClick(giftCouponId: Long, giftCouponSellerId: Long)

        fun toggleCouponSelection(originalCouponId: Long, sellerId: Long)

        fun toggleCouponRule(originalCouponId: Long, sellerId: Long)

        fun toggleCouponInfo(couponId: Long, sellerId: Long)

        fun openCouponDetail(couponId: Long, sellerId: Long, couponDetailType: CouponDetailType?)

        fun applySelectedCoupons()
    }

    /**
     * Setting a new list redraws every row through notifyDataSetChanged. The lists are not
     * compared, so a list equal to the old one still rebinds all rows.
     */
    var items: List<CouponWrapper> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class RowHolder(val row: LinearLayout, val check: CheckBox, val title: TextView, val detail: TextView) : RecyclerView.ViewHolder(row)

    override fun getItemCount(): Int = items.size

    /**
     * There is a single view type, so every holder has the same three children and bind decides
     * which of them show.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val context = parent.context
        val check = CheckBox(context)
        val title = TextView(context)
        val detail = TextView(context)
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            // RecyclerView's own layout params make the row span the list's width and take its
            // content's height.
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(check)
            addView(title)
            addView(detail)
        }
        return RowHolder(row, check, title, detail)
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val context = holder.row.context
        // Holders are recycled, so a row keeps the listeners of the item it last showed. Clearing
        // them first stops, for example, a gift coupon's title tap from reaching a row that now
        // shows a selectable coupon.
        holder.check.setOnClickListener(null)
        holder.title.setOnClickListener(null)
        when (val item = items[position]) {
            is CouponWrapper.SelectableCoupon -> {
                holder.check.visibility = View.VISIBLE
                holder.check.isChecked = item.isSelected
                holder.check.contentDescription = item.title
                holder.check.setOnClickListener { listener.toggleCouponSelection(item.couponId, item.sellerId) }
                holder.title.text = item.title
                holder.detail.text = context.getString(Strings.ralrenia_coupon_detail)
                holder.detail.setOnClickListener {
                    // The detail page's source comes from the coupon's type string:
                    // "PointExchange" gives POINT_EXCHANGE, and anything else, such as "Gift",
                    // gives GIFT.
                    listener.openCouponDetail(item.couponId, item.sellerId, CouponDetailType.from(item.type))
                }
            }
            is CouponWrapper.RuleCoupon -> {
                holder.check.visibility = View.GONE
                holder.title.text = item.title
                holder.title.setOnClickListener { listener.onGiftCouponClick(item.couponId, item.sellerId) }
                // The rule text replaces the label only while isRuleExpanded is true. A tap asks
                // the listener to toggle it, and the text changes when an item with the other flag
                // value is bound.
                holder.detail.text = if (item.isRuleExpanded) item.rule else context.getString(Strings.ralrenia_coupon_rule)
                holder.detail.setOnClickListener { listener.toggleCouponRule(item.couponId, item.sellerId) }
            }
            is CouponWrapper.InfoCoupon -> {
                holder.check.visibility = View.GONE
                holder.title.text = item.title
                holder.detail.text = if (item.isExpanded) item.info else context.getString(Strings.ralrenia_coupon_why)
                holder.detail.setOnClickListener { listener.toggleCouponInfo(item.couponId, item.sellerId) }
            }
            // The other rows belong to the checkout's older picker (couponlist.ListAdapter2).
            else -> {
                holder.check.visibility = View.GONE
                holder.title.text = ""
                holder.detail.text = ""
                holder.detail.setOnClickListener(null)
            }
        }
    }
}
