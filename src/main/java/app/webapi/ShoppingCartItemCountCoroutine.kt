/*
 * Fetches a shop's cart item count, passing shopId as a String, then applies getOrThrow.
 */
package app.webapi

import com.torlanix.retrofit.getOrThrow

class ShoppingCartItemCountCoroutine(
    private val shopId: Int
) {
    suspend operator fun invoke() = WebApiClient.webApiService.getShoppingCartItemCount(shopId.toString()).getOrThrow()
}
