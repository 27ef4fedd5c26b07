package pointtransfer

import android.view.View
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import app.startup.R
import ui.listener.ClickHandler

/** One card points can move to: its name and code, checked while chosen. */
class PointTransferViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var onItemClick: ((PointTransferItem) -> Unit)? = null
    private val radio: RadioButton = itemView.findViewById(R.id.point_transfer_radio)

    fun bind(item: PointTransferItem) {
        radio.text = "${item.name} ${item.code}"
        radio.isChecked = item.isSelected
        radio.setOnClickListener(ClickHandler(this, item))
    }
}
