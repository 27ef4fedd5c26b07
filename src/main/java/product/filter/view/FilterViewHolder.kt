/*
 * Base holder for filter rows; bind does nothing unless a subclass overrides it for its own
 * FilterItem type.
 */
package product.filter.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import filtermodel.FilterItem

open class FilterViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    open fun bind(wrapper: FilterItem) {
    }
}
