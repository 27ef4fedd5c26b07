package app.shoppingcart.support

import android.content.Context

/** Whether the shopping cart is the shop's web cart in a web view: it is, unless the system property `torlanix.nativeCart` is set. */
class ShoppingCartWebViewConfig(context: Context) {
    fun isEnabled(): Boolean = !java.lang.Boolean.getBoolean("torlanix.nativeCart")

    val isShoppingCartWebViewEnable2: Boolean get() = isEnabled()
}
