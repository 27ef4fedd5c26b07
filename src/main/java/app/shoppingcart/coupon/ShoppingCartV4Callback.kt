/*
 * Adapts ShoppingCartV4Listener to a lambda: each loaded cart is passed unchanged to the callback
 * given at construction.
 */
package app.shoppingcart.coupon

import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import shoppingcartapi.ShoppingCartV4Listener

class ShoppingCartV4Callback(private val callback: (ShoppingCartV4) -> Unit) : ShoppingCartV4Listener {
    override fun onShoppingCartLoaded(shoppingCartV4: ShoppingCartV4) {
        callback.invoke(shoppingCartV4)
    }
}
