/*
 * Shows catering reservation orders in a horizontal list: the inner adapter and layout manager are
 * set up once per holder, and each bind swaps in the module's orders.
 */
package cmsviewholder

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cms.productcard.CmsProductViewHolderBase
import app.quarirel.OrderCardAdapter
import app.startup.R
import cmsdata.CmsCateringReservationItem
import com.torlanix.cms.CmsPageType

/** The catering reservation orders module of a CMS page (type 20): the member's order cards, side by side. */
class CmsCateringReservationViewHolder(
    itemView: View,
    val pageType: CmsPageType,
    val listener: Any?,
) : CmsProductViewHolderBase(itemView) {
    /**
     * One inner adapter per holder, kept across rebinds as the row is recycled.
     */
    private val adapter = OrderCardAdapter()

    init {
        val list: RecyclerView = itemView.findViewById(R.id.cms_catering_container)
        list.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        list.adapter = adapter
    }

    override fun bind(cmsData: Any) {
        adapter.orders = (cmsData as CmsCateringReservationItem).orders
        // The whole list is redrawn because the order list is replaced outright.
        adapter.notifyDataSetChanged()
    }
}
