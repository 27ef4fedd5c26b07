package cmsview

import android.content.Context
import android.widget.FrameLayout
import com.torlanix.productcard.view.ProductCardGridView

/** The frame of one product card on a CMS page (row types 6 and 13): it holds the grid card. */
class ProductCardContainer(context: Context) : FrameLayout(context) {
    val productCardGridView = ProductCardGridView(context)

    init {
        addView(productCardGridView)
    }

    /** Hides or shows the card; INVISIBLE keeps its slot in the grid. */
    fun setProductCardVisibility(visibility: Int) {
        productCardGridView.visibility = visibility
    }
}
