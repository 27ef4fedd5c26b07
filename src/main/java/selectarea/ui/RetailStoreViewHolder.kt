/*
 * Looks up the name and address TextViews once per inflated row, so binding a row only sets their
 * text rather than searching the view tree again.
 */
package selectarea.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.startup.R.id as IdRes2

class RetailStoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val nameView: TextView
    val addressView: TextView

    init {
        nameView = itemView.findViewById<TextView>(IdRes2.select_area_retail_store_item_name)
        addressView = itemView.findViewById<TextView>(IdRes2.select_area_retail_store_item_address)
    }
}
