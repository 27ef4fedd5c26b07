/*
 * Fetches one page of promotion engine sale pages through the CDN service and unwraps the
 * response.
 */
package app.webapi

import com.torlanix.retrofit.unwrap

internal class PromotionEngineSalePageListCoroutine(
    private val shopId: Int,
    private val pageIndex: Int,
    private val pageSize: Int,
    private val categoryId: Int,
    private val sortType: Int,
    private val queryText: String
) {
    suspend operator fun invoke(): Any {
        // The six constructor values go to the service in this order, so any change must keep them
        // aligned with its parameters.
        val response = WebApiClient.webCdnService.getPromotionEngineSalePageList(
            shopId, pageIndex, pageSize, categoryId, sortType, queryText
        )
        return response.unwrap()
    }
}
