/*
 * Sealed hierarchy of product card states, so a when over it can be exhaustive. The objects carry
 * no data. Error and Failure each hold a message string, and AddToCartReady bundles what adding to
 * the cart needs.
 */
package productcard

import com.torlanix.data.model.salepage.SalePageBrireDex
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import cartmode.AddToCartMode

sealed class ProductCardEvent {
    object Hidden : ProductCardEvent()
    class Error(val message: String) : ProductCardEvent()
    /**
     * brireDex is optional; the wrapper and mode are always present.
     */
    class AddToCartReady(
        val salePageWrapper: SalePageWrapper,
        val addShoppingCartMode: AddToCartMode,
        val brireDex: SalePageBrireDex?
    ) : ProductCardEvent()

    object Loading : ProductCardEvent()
    object Empty : ProductCardEvent()
    class Failure(val message: String) : ProductCardEvent()
}
