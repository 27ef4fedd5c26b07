/*
 * Shows a list of ProductSkuView panels in a RecyclerView. Each holder's row is a bare
 * FrameLayout, and binding moves the panel object itself into that row. Replacing items does not
 * notify the adapter on its own.
 */
package app.quaretix

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import product.sku.briredex.ProductSkuView

/** A list of SKU panels, each shown in its own row. */
class CartListAdapter : RecyclerView.Adapter<CartListAdapter.ViewHolder>() {
    var items: List<ProductSkuView> = emptyList()

    class ViewHolder(val container: FrameLayout) : RecyclerView.ViewHolder(container)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(FrameLayout(parent.context))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val panel = items[position]
        holder.container.removeAllViews()
        (panel.parent as? ViewGroup)?.removeView(panel)
        // The panel is detached from whatever row held it before, because Android's addView throws
        // when a view already has a parent; so a panel sits in one row at a time.
        holder.container.addView(panel)
    }

    override fun getItemCount() = items.size
}
