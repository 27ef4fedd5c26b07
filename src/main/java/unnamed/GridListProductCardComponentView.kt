package unnamed

import android.content.Context
import android.util.AttributeSet
import cartmode.AddToCartMode
import com.torlanix.category.productcardcomponent.ProductCardComponentView

/** A product card component of a grid or list: a tap on the card hands its product to [onProductClick]. */
abstract class GridListProductCardComponentView(
    context: Context, attrs: AttributeSet?, mode: AddToCartMode,
) : ProductCardComponentView(context, attrs, mode) {
    /** Takes the product's sale page id, picture url and title. */
    var onProductClick: ((Int, String, String) -> Unit)? = null

    init {
        setOnClickListener(MultiClickListener(this))
    }
}
