/*
 * Keeps the card as both the row's item view and a typed reference for binding.
 */
package app.quarirel

import androidx.recyclerview.widget.RecyclerView
import com.torlanix.cms.views.inline.CmsCateringReservationOrdersCardComponentView

internal class OrderCardViewHolder(val card: CmsCateringReservationOrdersCardComponentView) : RecyclerView.ViewHolder(card)
