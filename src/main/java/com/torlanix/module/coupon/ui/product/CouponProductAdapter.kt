/*
 * Holds one mixed list in which a Coupon2 becomes a ticket row and any other item a product card
 * bound as a SalePage2. Both row kinds are built in code here. onBindViewHolder wires the ticket's
 * use label to UseCouponLambda and each card's click to CouponClickListener. The listener, from
 * and countdown are passed on to the holders.
 */
package com.torlanix.module.coupon.ui.product

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import app.countdown.CountdownObserver
import app.numeric.ProductCardEntity
import app.salepage.ProductCardAttribute
import app.salepage.SalePage as SalePage2
import com.torlanix.module.coupon.model.Coupon2
import com.torlanix.module.coupon.ui.view.ticket.CouponTicketView
import com.torlanix.productcard.view.ProductCardGridView
import coupon.entry.R
import coupon.viewholder.BaseViewHolder
import coupon.viewholder.CouponClickListener
import coupon.viewholder.CouponTicketViewHolder
import coupon.viewholder.CouponUseViewHolder
import coupon.viewholder.UseCouponLambda
import productcard.ProductCardViewInfoMapper

/** The coupon products page's rows: the coupon's ticket (a [Coupon2]) and the products it applies to (each a [SalePage2]). */
class CouponProductAdapter(
    private val listener: Listener?,
    private val from: String,
    private val countdownManager: CountdownObserver,
    private val viewModelStoreOwner: ViewModelStoreOwner?,
    private val lifecycleOwner: LifecycleOwner?,
) : RecyclerView.Adapter<BaseViewHolder<*>>() {

    interface Listener {
        fun onSalePageClick(salePage: SalePage2, position: Int)
        fun onCouponClick(coupon: Coupon2)
    }

    /**
     * Every assignment redraws the whole list, so callers replace it with a new list rather than
     * changing it in place.
     */
    var items: List<Any> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount() = items.size

    /**
     * Any item that is not a Coupon2 is treated as a product, so the list must hold only Coupon2
     * and SalePage2 values or the cast in onBindViewHolder fails.
     */
    override fun getItemViewType(position: Int) =
        if (items[position] is Coupon2) CouponTicketViewHolder.VIEW_TYPE_TICKET else VIEW_TYPE_PRODUCT

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        val context = parent.context
        if (viewType == CouponTicketViewHolder.VIEW_TYPE_TICKET) {
            val row = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                // The row gives the ticket view and the use label these ids before the ticket
                // holder is built on it.
                addView(CouponTicketView(context).apply { id = R.id.coupon_product_coupon_ticket_view })
                addView(TextView(context).apply {
                    id = R.id.coupon_product_coupon_view_btn
                    setText(R.string.coupon_product_use)
                })
            }
            return CouponTicketViewHolder(row, listener, from, countdownManager)
        }
        return CouponUseViewHolder(ProductCardGridView(context), listener, viewModelStoreOwner, lifecycleOwner)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        when (holder) {
            is CouponTicketViewHolder -> {
                val coupon = items[position] as Coupon2
                holder.ticketView.setCoupon(coupon)
                val use = UseCouponLambda(holder, coupon)
                holder.useButton.setOnClickListener { use() }
            }
            is CouponUseViewHolder -> {
                val salePage = items[position] as SalePage2
                holder.bindingPosition = position
                val card = holder.itemView as ProductCardGridView
                // Maps the product into a card entity with the shared cardAttribute, then into
                // view info for the card.
                card.setup(ProductCardViewInfoMapper(card.context).toViewInfo(ProductCardEntity.fromProductCardData(salePage, cardAttribute)))
                holder.itemView.setOnClickListener(CouponClickListener(holder, salePage, position))
            }
        }
    }

    companion object {
        /**
         * Must differ from CouponTicketViewHolder.VIEW_TYPE_TICKET, or products would be created
         * as ticket rows.
         */
        const val VIEW_TYPE_PRODUCT = 2
        /**
         * One setting shared by every card: favourite and cart buttons hidden, and images square.
         */
        private val cardAttribute = ProductCardAttribute(isFavButtonVisible = false, isShoppingCartButtonVisible = false, imgRatio = "1:1")
    }
}
