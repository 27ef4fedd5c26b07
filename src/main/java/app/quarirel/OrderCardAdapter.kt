/*
 * Shows a list of QuariRel orders as RecyclerView rows, each row a new card view that is set up
 * from its order and passes clicks with that order on through onItemClick.
 */
package app.quarirel

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ui.listener.ClickHandler
import app.order.QuariRel
import com.torlanix.cms.CmsPageType
import com.torlanix.cms.views.inline.CmsCateringReservationOrdersCardComponentView

internal class OrderCardAdapter : RecyclerView.Adapter<OrderCardViewHolder>() {

    var onItemClick: ((QuariRel) -> Unit)? = null

    /**
     * Row count and positions both come straight from this list.
     */
    var orders: List<QuariRel> = emptyList()

    private val pageType: CmsPageType = CmsPageType.MainPage

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderCardViewHolder {
        return OrderCardViewHolder(
                card = CmsCateringReservationOrdersCardComponentView(parent.context),
        )
    }

    override fun getItemCount(): Int {
        return orders.size
    }

    override fun onBindViewHolder(holder: OrderCardViewHolder, position: Int) {
        val targetOrder = orders[position]
        // The handler is read at bind time, so a later change to onItemClick reaches only rows
        // bound afterwards.
        val clickHandler = onItemClick

        holder.card.setup(targetOrder)
        holder.card.setOnClickListener(ClickHandler(clickHandler, targetOrder))
    }

}
