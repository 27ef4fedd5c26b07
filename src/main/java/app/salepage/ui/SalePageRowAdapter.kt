/*
 * Turns a fixed list of row objects into views. getItemViewType maps each row's class to a layout
 * id, onCreateViewHolder inflates that layout and picks the holder by the same id, and
 * onBindViewHolder hands the row to that holder. The layout id doubles as the view type, so both
 * when blocks must list the same layouts.
 */
package app.salepage.ui

import adapter.BaseViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.startup.R
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import element.DeliveryElement
import element.OptionsBarElement
import element.SmartTagElement
import element.StaffBoardRelatedWorksElement
import elements.BrandTagsElement

/** The rows of the product page: the product, then its brands, options, payment, tags and related products, each by its own holder. */
class SalePageRowAdapter(
    private val rows: List<Any>,
    private val onOptionsClick: () -> Unit,
) : RecyclerView.Adapter<BaseViewHolder<Any?>>() {

    override fun getItemCount(): Int = rows.size

    /**
     * A row of any other class throws here, so rows may hold only these six types.
     */
    override fun getItemViewType(position: Int): Int = when (rows[position]) {
        is SalePageWrapper -> R.layout.viewholder_product_info
        is BrandTagsElement -> R.layout.viewholder_sale_page_brand_tags
        is OptionsBarElement -> R.layout.viewholder_product_options_bar
        is DeliveryElement -> R.layout.viewholder_product_delivery
        is SmartTagElement -> R.layout.viewholder_product_smart_tag
        is StaffBoardRelatedWorksElement -> R.layout.viewholder_product_related_works
        else -> throw IllegalArgumentException("no row for ${rows[position]}")
    }

    /**
     * The unchecked cast holds because each holder only gets rows of the class its layout was
     * chosen for above.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any?> {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        // Any unlisted layout, here only the related-works one, gets the related-works holder.
        return when (viewType) {
            R.layout.viewholder_product_info -> ProductViewHolder(view)
            R.layout.viewholder_sale_page_brand_tags -> BrandTagViewHolder(view)
            // Only the options bar gets a listener; a tap anywhere on its row calls
            // onOptionsClick.
            R.layout.viewholder_product_options_bar -> ProductOptionsBarViewHolder(view).also { it.itemView.setOnClickListener { onOptionsClick() } }
            R.layout.viewholder_product_delivery -> ProductDeliveryViewHolder(view)
            R.layout.viewholder_product_smart_tag -> SmartTagViewHolder(view)
            else -> IxroRixRelatedWorksViewHolder(view)
        } as BaseViewHolder<Any?>
    }

    override fun onBindViewHolder(holder: BaseViewHolder<Any?>, position: Int) = holder.bind(rows[position], position)
}
