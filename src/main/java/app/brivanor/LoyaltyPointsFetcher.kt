/*
 * Fetches loyalty points for a member id and emits the response body once; a null body leaves the
 * flow empty.
 */
package app.brivanor

import com.torlanix.data.model.brivanor.TotalBalancePointReturnCode
import kotlinx.coroutines.flow.FlowCollector
import app.webapi.WebApiClient

class LoyaltyPointsFetcher(private val memberId: Int) {
    suspend operator fun invoke(collector: FlowCollector<TotalBalancePointReturnCode?>) {
        val response = WebApiClient.webApiService.getLoyaltyPoints(memberId)
        response.body()?.let { collector.emit(it) }
    }
}
