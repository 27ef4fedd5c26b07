/*
 * Requests the member's shipping status and emits the response body to the collector; when the
 * body is null, nothing is emitted.
 */
package app.brivanor

import app.webapi.WebApiClient
import com.torlanix.data.model.brivanor.ShippingStatus
import kotlinx.coroutines.flow.FlowCollector

class ShippingStatusFetcher(
    private val memberId: Int,
    private val collector: FlowCollector<ShippingStatus>
) {
    suspend fun fetch() {
        val response = WebApiClient.webApiService.getShippingStatusForUser(memberId)
        response.body()?.let { data ->
            collector.emit(data)
        }
    }
}
