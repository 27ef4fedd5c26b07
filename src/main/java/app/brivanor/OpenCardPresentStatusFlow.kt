/*
 * Exposes the member's open-card present status as a cold flow that calls the web API again on
 * each collection.
 */
package app.brivanor

import app.webapi.WebApiClient
import com.torlanix.data.model.brivanor.PresentStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class OpenCardPresentStatusFlow(
    private val accountId: Int,
    private val memberCode: String
) : () -> Flow<PresentStatus> {
    override fun invoke(): Flow<PresentStatus> = flow {
        // When body() is null, nothing is emitted and the flow completes without a value.
        WebApiClient.webApiService.getOpenCardPresentStatus(accountId, memberCode)
            .body()
            ?.let { emit(it) }
    }
}
