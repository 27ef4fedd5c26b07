/*
 * Fetches product quantities in a shop's shopping cart, then applies getOrThrow.
 */
package app.webapi

import com.torlanix.retrofit.getOrThrow

class ShoppingCartProductQtyCoroutine(
    private val shopId: Int
) {
    suspend operator fun invoke() = WebApiClient.webApiService.getShoppingCartProductQty(shopId).getOrThrow()
}
