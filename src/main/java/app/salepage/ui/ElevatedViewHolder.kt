package app.salepage.ui

import adapter.BaseViewHolder
import android.view.View
import androidx.core.view.ViewCompat
import elements.ProductElement

class ElevatedViewHolder(itemView: View) : BaseViewHolder<ProductElement>(itemView) {

    init {
        // Elevation is set once here, not per bind, because bind does nothing.
        ViewCompat.setElevation(itemView, 1f)
    }

    override fun bind(element: ProductElement, position: Int) {
        // The layout is static; there is nothing to bind.
    }
}
