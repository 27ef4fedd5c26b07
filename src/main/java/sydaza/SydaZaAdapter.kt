package sydaza

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.navigator.createNavigator
import app.routes.RouteFactory
import app.startup.R
import com.torlanix.data.model.promotion.v3.PromotionEngineGroup
import promote.PromoteSalePageView
import salepage.SalePageItem
import salepage.SalePageWrapper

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

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RowHolder(PromoteSalePageView(parent.context))

    override fun onBindViewHolder(holder: RowHolder, position: Int) = holder.bind(shown[position])

    /** A row is the promotion's sale-page card; its button adds the page, a tap on the card opens it. */
    inner class RowHolder(private val card: PromoteSalePageView) : RecyclerView.ViewHolder(card) {
        private val add: TextView = card.findViewById(R.id.promote_salepage_add_wording)

        init {
            card.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        fun bind(item: SalePageItem) {
            val page = item.item
            val added = page.salePageId in basketSalePageIds
            card.setData(SalePageWrapper(page, page.rank - 1, added))
            add.setText(if (added) R.string.promotion_engine_added else R.string.promotion_engine_add)
            add.isEnabled = add.isEnabled && !added
            card.bindClickListener(page) { presenter.addProduct(item) }
            card.setOnClickListener { RouteFactory.createNavigator(page.salePageId, null, false, null).navigate(it.context, null) }
        }
    }
}
