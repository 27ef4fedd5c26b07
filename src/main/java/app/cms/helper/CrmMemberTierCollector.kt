/*
 * Emits a single default-constructed CrmMemberTierData into the collector passed in, with no other
 * work.
 */
package app.cms.helper

import com.torlanix.data.model.brivanor.CrmMemberTierData
import kotlinx.coroutines.flow.FlowCollector

class CrmMemberTierCollector {

    suspend operator fun invoke(collector: FlowCollector<CrmMemberTierData>) {
        CrmMemberTierData().let { collector.emit(it) }
    }
}
