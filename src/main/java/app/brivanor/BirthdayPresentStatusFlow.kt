package app.brivanor

import app.webapi.WebApiClient
import com.torlanix.data.model.brivanor.PresentStatus
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the birthday present status when the response has a body.
 */
class BirthdayPresentStatusFlow(
    private val memberId: Int, private val dateKey: String,
) : suspend (FlowCollector<PresentStatus>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<PresentStatus>) {
        // A response without a body emits nothing, so collectors get an empty flow rather than a
        // null value.
        WebApiClient.webApiService
            .getBirthdayPresentStatus(memberId, dateKey).body()?.let { collector.emit(it) }
    }
}
