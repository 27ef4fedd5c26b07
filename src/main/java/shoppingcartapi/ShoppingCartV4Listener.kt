package shoppingcartapi

import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4

/** Told when the shopping cart has loaded. */
interface ShoppingCartV4Listener {
    fun onShoppingCartLoaded(shoppingCartV4: ShoppingCartV4)
}
