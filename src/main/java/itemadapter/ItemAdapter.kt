package itemadapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import adapteritem.AdapterItem

/** Multi-type list adapter: each [AdapterItem] names its view type; each row's holder is typed by its item. */
abstract class ItemAdapter : RecyclerView.Adapter<ItemAdapter.ItemViewHolder<*>>() {
    var items: List<AdapterItem> = emptyList()

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].getViewType()

    abstract class ItemViewHolder<T : AdapterItem>(itemView: View) : RecyclerView.ViewHolder(itemView)
}
