/*
 * Fetches the non-VIP open card present status for a shop and card code, emitting the body once or
 * nothing when it is null.
 */
package app.brivanor

import app.webapi.WebApiClient
import com.torlanix.data.model.brivanor.PresentStatus
import kotlinx.coroutines.flow.FlowCollector

class NonVipPresentStatusFlow(
    private val shopId: Int,
    private val cardCode: String,
) {

    suspend fun collectTo(collector: FlowCollector<PresentStatus>) {
        WebApiClient.webApiService
            .getNonVIPOpenCardPresentStatus(shopId, cardCode)
            .body()
            ?.let { collector.emit(it) }
    }
}
