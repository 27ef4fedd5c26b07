package com.torlanix.brivanor.v3.cardmanager

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.membercard.ui.CardClickForwarder
import app.membercard.ui.CardItemViewHolder
import app.membercard.ui.ItemClickBridge
import app.membercard.ui.ItemSecondaryClickBridge
import app.membercard.ui.MemberCardItem
import app.membercard.ui.MemberCardViewHolder
import app.membercard.ui.MemberCardViewHolder2
import app.membercard.ui.StringCallbackBridge
import app.startup.R

/**
 * The card manager's list: a row for each of the member's cards, then the footer. The row clicks
 * reach the screen through the optional callbacks: a card tap or delete, its point transfer, its
 * stored value, and its barcode (by card code).
 */
class MemberCardCallbacks : RecyclerView.Adapter<CardItemViewHolder>() {
    enum class CardItemType { Normal, Footer }

    var onCardClick: ((MemberCardItem) -> Unit)? = null
    var onItemClick: ((MemberCardItem) -> Unit)? = null
    var onItemSecondaryClick: ((MemberCardItem) -> Unit)? = null
    var onStringResult: ((String) -> Unit)? = null

    /** The footer's "bind a card". */
    var onBindClick: View.OnClickListener? = null

    var items: List<MemberCardItem> = emptyList()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemViewType(position: Int): Int = items[position].type.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == CardItemType.Footer.ordinal) {
            return MemberCardViewHolder(inflater.inflate(R.layout.member_card_footer, parent, false).apply { setOnClickListener(onBindClick) })
        }
        return MemberCardViewHolder2(inflater.inflate(R.layout.member_card_item, parent, false)).apply {
            onCardClick = CardClickForwarder(this@MemberCardCallbacks)
            onPointTransferClick = ItemClickBridge(this@MemberCardCallbacks)
            onStoredValueTransferClick = ItemSecondaryClickBridge(this@MemberCardCallbacks)
            onBarcodeClick = StringCallbackBridge(this@MemberCardCallbacks)
        }
    }

    override fun onBindViewHolder(holder: CardItemViewHolder, position: Int) = holder.bind2(items[position])

    override fun getItemCount(): Int = items.size
}
