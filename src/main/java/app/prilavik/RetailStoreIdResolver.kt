/*
 * Gives the store id from the store repository when the cart repository's cart type maps to the
 * RetailStore preview type, and 0 for any other cart type.
 */
package app.prilavik

import app.startup.AppContextHolder
import com.torlanix.module.shoppingcart.ui.preview.CartPreviewType
import prefs.CartPreferences
import storage.CartRepositoryProvider
import storage.StoreRepositoryProvider

open class RetailStoreIdResolver(
    val cartPreferences: CartPreferences,
    var fallbackId: Int
) {
    fun getRetailStoreId(): Int? =
        if (CartPreviewType.from(CartRepositoryProvider.create(AppContextHolder.getAppContext()).getCartType()) == CartPreviewType.RetailStore) {
            StoreRepositoryProvider.create(AppContextHolder.getAppContext()).getStoreId()
        } else {
            0
        }

}
