/*
 * Ignores the Throwable and emits one default-constructed CrmMemberTierData to the collector.
 */
package app.cms.helper

import com.torlanix.data.model.brivanor.CrmMemberTierData
import kotlinx.coroutines.flow.FlowCollector

class CrmMemberTierFlow {

    suspend operator fun invoke(collector: FlowCollector<CrmMemberTierData>, t: Throwable) {
        CrmMemberTierData().let { collector.emit(it) }
    }
}
