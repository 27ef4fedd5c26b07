package storelistholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import storelistdata.StoreInfo

/** A row of the checkout's store list. */
abstract class StoreListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(storeInfo: StoreInfo)
}
