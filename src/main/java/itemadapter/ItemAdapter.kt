package itemadapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import adapteritem.AdapterItem

/**
 * A list of rows of several kinds: each row's [AdapterItem.getViewType] picks the holder that
 * [createHolder] builds for it, and the holder binds the row.
 */
class ItemAdapter(
    private val createHolder: (parent: ViewGroup, viewType: Int) -> ItemViewHolder<*>,
) : RecyclerView.Adapter<ItemAdapter.ItemViewHolder<*>>() {

    var items: List<AdapterItem> = emptyList()

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].getViewType()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<*> =
        createHolder(parent, viewType)

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: ItemViewHolder<*>, position: Int) {
        (holder as ItemViewHolder<AdapterItem>).bind(items[position])
    }

    /** Holds one row's views; rows whose views never change keep the default empty bind. */
    abstract class ItemViewHolder<T : AdapterItem>(itemView: View) : RecyclerView.ViewHolder(itemView) {
        open fun bind(item: T) {}
    }
}
