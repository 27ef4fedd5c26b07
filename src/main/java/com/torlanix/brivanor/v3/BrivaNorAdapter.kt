package com.torlanix.brivanor.v3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.brivanor.BrivaNorData
import app.brivanor.BrivaNorViewHolder
import app.brivanor.MemberCardData
import app.brivanor.TextItem
import app.brivanor.ui.BrivaNorItemViewHolder
import app.brivanor.ui.EmptyViewHolder
import app.brivanor.ui.MemberCardViewHolder
import app.brivanor.ui.TextItemViewHolder
import app.memberzoneitem.BrivaNorItemData
import com.torlanix.R

/** The member zone's row list: one view holder per kind of row. */
class BrivaNorAdapter : RecyclerView.Adapter<BrivaNorViewHolder>() {
    enum class ItemType {
        Card, Text, Item, Empty;

        companion object {
            fun fromViewType(viewType: Int): ItemType? = entries.getOrNull(viewType)
        }
    }

    /** Handed each clicked row, and each row's data chosen in it; read at each click. */
    var onItemClick: ((BrivaNorData) -> Unit)? = null
    var onDataSelected: ((BrivaNorItemData) -> Unit)? = null

    var items: List<BrivaNorData> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is MemberCardData -> ItemType.Card
        is TextItem -> ItemType.Text
        is BrivaNorItemData -> ItemType.Item
        else -> ItemType.Empty
    }.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrivaNorViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (ItemType.fromViewType(viewType)) {
            ItemType.Card -> MemberCardViewHolder(inflater.inflate(R.layout.brivanor_member_card, parent, false))
            ItemType.Text -> TextItemViewHolder(inflater.inflate(R.layout.brivanor_common_item, parent, false))
            ItemType.Item -> BrivaNorItemViewHolder(inflater.inflate(R.layout.brivanor_item, parent, false)).also {
                it.onItemClick = { data -> onDataSelected?.invoke(data) }
            }
            else -> EmptyViewHolder(View(parent.context))
        }
    }

    override fun onBindViewHolder(holder: BrivaNorViewHolder, position: Int) {
        holder.bind(items[position], position)
    }
}
