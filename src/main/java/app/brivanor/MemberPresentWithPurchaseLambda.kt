/*
 * Fetches one member's purchase gift data from the web API and emits it; a null response body
 * emits nothing.
 */
package app.brivanor

import app.webapi.WebApiClient
import com.torlanix.data.model.brivanor.FullCostGift
import kotlinx.coroutines.flow.FlowCollector

class MemberPresentWithPurchaseLambda(val memberId: Int) {
    suspend operator fun invoke(collector: FlowCollector<FullCostGift>) {
        val data = WebApiClient.webApiService.getMemberPresentWithPurchase(memberId).body()
        data?.let {
            collector.emit(data)
        }
    }
}
