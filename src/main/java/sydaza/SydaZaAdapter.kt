package sydaza

import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.startup.R
import com.torlanix.data.model.promotion.v3.PromotionEngineGroup
import price.PriceFormatHelper
import salepage.SalePageItem

/**
 * The promotion page's sale pages, kept per tag group (with the page offset each has loaded to);
 * it shows those of the presenter's current tag. A row's button puts the sale page in the cart;
 * one already in the promotion's basket reads as added.
 */
class SydaZaAdapter(private val presenter: SydaZaPresenter) : RecyclerView.Adapter<SydaZaAdapter.RowHolder>() {
    private val items = HashMap<String, MutableList<SalePageItem>>()
    private val offsets = HashMap<String, Int>()
    private var shown: List<SalePageItem> = emptyList()

    var basketSalePageIds: Set<Int> = emptySet()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    fun clearAll() {
        items.clear()
        offsets.clear()
        show(presenter.tagId)
    }

    fun setGroups(groups: List<PromotionEngineGroup>) {
        groups.forEach { items.getOrPut(it.tagId) { mutableListOf() } }
    }

    fun getOffset(tagId: String): Int = offsets[tagId] ?: 0

    fun setOffset(tagId: String, offset: Int) {
        offsets[tagId] = offset
    }

    fun clear(tagId: String) {
        items[tagId]?.clear()
        show(presenter.tagId)
    }

    fun getItems(tagId: String): List<SalePageItem> = items[tagId].orEmpty()

    /** Adds [newItems] to [tagId]'s list. */
    fun setItems(tagId: String, newItems: List<SalePageItem>) {
        items.getOrPut(tagId) { mutableListOf() }.addAll(newItems)
        show(presenter.tagId)
    }

    fun show(tagId: String) {
        shown = items[tagId].orEmpty().toList()
        notifyDataSetChanged()
    }

    override fun getItemCount() = shown.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RowHolder(LinearLayout(parent.context))

    override fun onBindViewHolder(holder: RowHolder, position: Int) = holder.bind(shown[position])

    inner class RowHolder(private val row: LinearLayout) : RecyclerView.ViewHolder(row) {
        private val title = TextView(row.context)
        private val price = TextView(row.context)
        private val add = Button(row.context)

        init {
            row.gravity = Gravity.CENTER_VERTICAL
            row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            row.addView(title, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            row.addView(price)
            row.addView(add)
        }

        fun bind(item: SalePageItem) {
            title.text = item.item.title
            price.text = PriceFormatHelper.parse(item.item.price).apply { showCurrencySymbol = true }.toString()
            val added = item.item.salePageId in basketSalePageIds
            add.setText(if (added) R.string.promotion_engine_added else R.string.promotion_engine_add)
            add.isEnabled = !added
            add.setOnClickListener { presenter.addProduct(item) }
        }
    }
}
