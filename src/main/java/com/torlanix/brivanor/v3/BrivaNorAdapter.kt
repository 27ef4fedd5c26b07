/*
 * Maps each BrivaNorData row to an ItemType by its class and uses that type's ordinal as the
 * RecyclerView view type. That ordinal is turned back into a view holder with its own layout. The
 * adapter's callbacks are wired into the holders that raise them, and the whole list redraws
 * whenever items is replaced.
 */
package com.torlanix.brivanor.v3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.brivanor.BrivaNorData
import app.brivanor.BrivaNorViewHolder
import app.brivanor.DashboardData
import app.brivanor.MemberCardData
import app.brivanor.TextItem
import app.brivanor.item.CommonItem
import app.brivanor.ui.BrivaNorItemViewHolder
import app.brivanor.ui.DashboardViewHolder
import app.brivanor.ui.EmptyViewHolder
import app.brivanor.ui.MemberCardViewHolder
import app.brivanor.ui.MemberCardViewHolder2
import app.brivanor.ui.MemberCardViewHolder3
import app.brivanor.ui.PromotionViewHolder
import app.brivanor.ui.TextItemViewHolder
import items.PromotionData
import app.memberzoneitem.BrivaNorItemData
import com.torlanix.R

/** The member zone's row list: one view holder per kind of row. */
class BrivaNorAdapter : RecyclerView.Adapter<BrivaNorViewHolder>() {
    /**
     * The ordinals are the view types, so getItemViewType and onCreateViewHolder must agree on
     * them: Card 0, SmallCard 1, Dashboard 3, Common 5, Simple 7, Empty 8.
     */
    enum class ItemType {
        Card, SmallCard, TradesOrder, Dashboard, LoyaltyInfo, Common, Promotion, Simple, Empty;

        companion object {
            /**
             * An ordinal out of range gives null, which onCreateViewHolder treats as an empty row.
             */
            fun fromViewType(viewType: Int): ItemType? = entries.getOrNull(viewType)
        }
    }

    /** Handed each clicked row, and each row's data chosen in it; read at each click. */
    var onItemClick: ((BrivaNorData) -> Unit)? = null
    var onDataSelected: ((BrivaNorItemData) -> Unit)? = null

    /** Handed what the member chose in the card header's photo popup. */
    var onPhotoTypeSelected: ((PhotoType) -> Unit)? = null

    var items: List<BrivaNorData> = emptyList()
        set(value) {
            field = value
            // Any assignment redraws every row, even when the list is unchanged.
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = items.size

    /**
     * Example: [MemberCardData without display settings, TextItem, a row of some other class]
     * gives view types 0, 5 and 8.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        // the V3 header (photo, name, small card, level) carries the shop's display settings
        is MemberCardData -> if ((items[position] as MemberCardData).displaySettings != null) ItemType.SmallCard else ItemType.Card
        is DashboardData -> ItemType.Dashboard
        is CommonItem -> ItemType.LoyaltyInfo
        is TextItem -> ItemType.Common
        is PromotionData -> ItemType.Promotion
        is BrivaNorItemData -> ItemType.Simple
        else -> ItemType.Empty
    }.ordinal

    /** The last row of the grouped common and promotion rows; -1 when there is none. */
    fun lastPosition(): Int = items.indexOfLast { it is TextItem || it is PromotionData }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrivaNorViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (ItemType.fromViewType(viewType)) {
            ItemType.Card -> MemberCardViewHolder(inflater.inflate(R.layout.brivanor_member_card, parent, false))
            // The holder's callback looks up the adapter's onPhotoTypeSelected at each call, so
            // setting it later still reaches the holder.
            ItemType.SmallCard -> MemberCardViewHolder3(inflater.inflate(R.layout.brivanor_member_card_v3, parent, false)).also {
                it.onPhotoTypeSelected = { type -> onPhotoTypeSelected?.invoke(type) }
            }
            ItemType.Dashboard -> DashboardViewHolder(inflater.inflate(R.layout.brivanor_dashboard, parent, false))
            ItemType.LoyaltyInfo -> MemberCardViewHolder2(inflater.inflate(R.layout.brivanor_loyalty_info, parent, false))
            // Common and promotion rows share one layout but bind through different holders.
            ItemType.Common -> TextItemViewHolder(inflater.inflate(R.layout.brivanor_common_item, parent, false))
            ItemType.Promotion -> PromotionViewHolder(inflater.inflate(R.layout.brivanor_common_item, parent, false))
            ItemType.Simple -> BrivaNorItemViewHolder(inflater.inflate(R.layout.brivanor_item, parent, false)).also {
                it.onItemClick = { data -> onDataSelected?.invoke(data) }
            }
            else -> EmptyViewHolder(View(parent.context))
        }
    }

    override fun onBindViewHolder(holder: BrivaNorViewHolder, position: Int) {
        // The holder gets the row's position along with its data.
        holder.bind(items[position], position)
    }
}
