package app.salepage.ui

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The product row of a sale page; [preOrderInfoText] shows the pre-order note when there is one. */
class ProductViewHolder(itemView: View, private val preOrderInfoText: TextView) : RecyclerView.ViewHolder(itemView) {
    val context: Context = itemView.context

    fun showPreOrderInfo(info: String) {
        preOrderInfoText.text = info
        preOrderInfoText.visibility = View.VISIBLE
    }
}
