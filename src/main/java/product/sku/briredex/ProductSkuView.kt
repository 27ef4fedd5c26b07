/*
 * A FrameLayout that inflates the product SKU layout into itself. It holds a view model, a
 * lifecycle owner and a cart controller, all of which the caller assigns and which start as null.
 * addToCart forwards to the cart controller and does nothing while no controller is set.
 */
package product.sku.briredex

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.Toast
import androidx.annotation.AttrRes
import androidx.lifecycle.LifecycleOwner
import app.startup.R
import skuviewmodel.ProductViewState

/**
 * attrs is passed on to FrameLayout, so XML attributes are applied to this view.
 */
class ProductSkuView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet?,
        @AttrRes defStyleAttr: Int = DEFAULT_STYLE
) : FrameLayout(context, attrs, defStyleAttr) {

    var viewModel: ProductViewState? = null

    var lifecycleOwner: LifecycleOwner? = null

    var cartController: CartController? = null

    private var onAddToCartSuccessCallback: (() -> Unit)? = null

    private var cartToastMessage: Toast? = null

    init {
        // attachToRoot is true, so the layout's views become direct children of this view and can
        // be found by id on it.
        LayoutInflater.from(context).inflate(R.layout.layout_product_sku, this, true)
    }

    fun addToCart() {
        cartController?.addToCart()
    }

    fun setOnAddToCartSuccess(listener: () -> Unit) {
        onAddToCartSuccessCallback = listener
    }

    companion object {
        /**
         * A value of 0 means no default style attribute is looked up.
         */
        const val DEFAULT_STYLE = 0
    }
}
