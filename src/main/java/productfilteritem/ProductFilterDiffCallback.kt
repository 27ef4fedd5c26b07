/*
 * Tells DiffUtil how the rows of a filter panel match between the old and new lists: two rows
 * match when they have the same view type and the same group key, and their contents are compared
 * with equals.
 */
package productfilteritem

import androidx.recyclerview.widget.DiffUtil
import com.torlanix.product.filter.ProductFilterItem
import filtermodel.FilterItem

/** Diffs two filter panels: a row is the same row when it is of the same kind and group key. */
class ProductFilterDiffCallback(
    private val oldItems: List<ProductFilterItem>,
    private val newItems: List<ProductFilterItem>
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldItems.size

    override fun getNewListSize() = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldItems[oldItemPosition]
        val new = newItems[newItemPosition]
        // With the same view type but a different key, DiffUtil removes the old row and inserts
        // the new one instead of updating it.
        return old.viewType == new.viewType && key(old) == key(new)
    }

    /**
     * DiffUtil asks this only for pairs that passed areItemsTheSame.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldItems[oldItemPosition] == newItems[newItemPosition]

    /**
     * A price range has no key, so any two price-range rows of the same view type count as the
     * same row.
     */
    private fun key(item: FilterItem): String? = when (item) {
        is FilterItem.ExpandableTag -> item.key
        is FilterItem.TagGroup -> item.key
        is FilterItem.ShowMore -> item.key
        is FilterItem.PriceRange -> null
    }
}
