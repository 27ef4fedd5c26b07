/*
 * Fetches one member's tier calculation description from the web API and emits it to the
 * collector; a null body emits nothing.
 */
package app.brivanor

import app.webapi.WebApiClient
import com.torlanix.data.model.brivanor.MemberTierCalculateDescription
import kotlinx.coroutines.flow.FlowCollector

class MemberTierCalculateDescriptionLambda(val memberId: Int) {
    suspend operator fun invoke(collector: FlowCollector<MemberTierCalculateDescription>) {
        val data = WebApiClient.webApiService.getMemberTierCalculateDescription(memberId).body()
        data?.let {
            collector.emit(data)
        }
    }
}
