/*
 * Flow body that calls the VIP member item endpoint and emits the response body only when it is
 * non-null. When the body is null, the flow completes without emitting.
 */
package app.brivanor

import com.torlanix.data.model.brivanor.VipMemberItemData
import kotlinx.coroutines.flow.FlowCollector
import app.webapi.WebApiClient

internal suspend fun FlowCollector<VipMemberItemData>.VipMemberItemFetcher(
    mShopId: Int,
    itemId: Long,
    itemType: Int,
    offset: String,
) {
    val response = WebApiClient.webApiService.getVIPMemberItem(mShopId, itemId, itemType, offset, true)
    val body = response.body()
    if (body != null) {
        emit(body)
    }
}
