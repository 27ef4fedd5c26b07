/*
 * Fetches one member's location trades summary from the web API and emits it to the given
 * collector; a null response body emits nothing.
 */
package app.brivanor

import app.webapi.WebApiClient
import com.torlanix.data.model.brivanor.MemberLocationTradesSummaryRoot
import kotlinx.coroutines.flow.FlowCollector

class MemberLocationTradesSummaryLambda(val memberId: Int) {
    suspend operator fun invoke(collector: FlowCollector<MemberLocationTradesSummaryRoot>) {
        val data = WebApiClient.webApiService.getMemberLocationTradesSummary(memberId).body()
        data?.let {
            collector.emit(data)
        }
    }
}
