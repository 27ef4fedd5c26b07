/*
 * Fetches one page of sale pages that match a query for a cart, unwrapped from the web API
 * response.
 */
package app.webapi

import com.torlanix.retrofit.unwrap

suspend fun getMatchedCartSalePageList(
    cartId: Int,
    pageIndex: Int,
    query: String
) = WebApiClient.webApiService.getMatchedCartSalePageList(
    cartId,
    pageIndex,
    query
).unwrap()
