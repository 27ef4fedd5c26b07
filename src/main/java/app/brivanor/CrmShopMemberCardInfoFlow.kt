/*
 * Fetches the member card for one shop and emits the response body once. A null body emits nothing
 * and returns normally, so the collector may get no value.
 */
package app.brivanor

import com.torlanix.data.model.brivanor.CrmShopMemberCard
import app.webapi.WebApiClient
import kotlinx.coroutines.flow.FlowCollector

class CrmShopMemberCardInfoFlow(
    private val shopId: Int
) {
    
    suspend operator fun invoke(emit: FlowCollector<CrmShopMemberCard>) {
        val response = WebApiClient.webApiService.getCrmShopMemberCardInfo(shopId)
        response.body()?.let {
            emit.emit(it)
            return@invoke
        }
        
    }
}
