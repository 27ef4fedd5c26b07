package app.brivanor

import com.torlanix.data.model.brivanor.CrmMemberTierData
import app.webapi.WebApiClient
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the CRM member tier when the response has a body.
 */
class CrmMemberTierFlow(private val shopId: Int) : suspend (FlowCollector<CrmMemberTierData>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<CrmMemberTierData>) {
        // A response without a body emits nothing instead of a null tier.
        WebApiClient.webApiService.getCrmMemberTier(shopId).body()?.let { collector.emit(it) }
    }
}
