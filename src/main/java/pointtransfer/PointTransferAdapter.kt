package pointtransfer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.startup.R

/** The cards points can move to; a tap chooses one card and clears the others. */
class PointTransferAdapter(var items: List<PointTransferItem>) : RecyclerView.Adapter<PointTransferViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PointTransferViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.point_transfer_item, parent, false),
    )

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: PointTransferViewHolder, position: Int) {
        // A fresh callback is set on every bind; it marks only the tapped card and redraws every
        // row, so only one radio stays checked.
        holder.onItemClick = { chosen ->
            items.forEach { it.isSelected = it == chosen }
            notifyDataSetChanged()
        }
        holder.bind(items[position])
    }
}
