package app.prilavik

import android.app.Activity
import cartmode.AddToCartMode
import com.torlanix.data.model.shoppingcart.prilavik.SalePage

/** The host of the extra-purchase list. */
interface PrilaVikComponent {

    val activity: Activity

    /** Whether the cards show their add-to-cart button. */
    val isCartEnabled: Boolean

    /** How the cards' add to cart adds a product. */
    val shoppingCartMode: AddToCartMode

    /** A card's product went into the cart. */
    fun addToCart()

    fun openSalePage(salePage: SalePage)

    fun isAddToCartEnabled(): Boolean = isCartEnabled

    fun onAddToCartClick() = addToCart()

    fun onSalePageClick(salePage: SalePage?) {
        if (salePage != null) openSalePage(salePage)
    }

    /** Told when the host goes away. */
    interface PrilaVikComponentListener {
        fun onDestroy()
    }
}
