/*
 * Turns a failure into a default CrmShopMemberCard: the outer invoke ignores the Throwable and
 * delegates to the nested collector, which emits one default-constructed card.
 */
package app.cms.helper

import com.torlanix.data.model.brivanor.CrmShopMemberCard
import kotlinx.coroutines.flow.FlowCollector

class MemberCardsDetailFlow {

    suspend operator fun invoke(collector: FlowCollector<CrmShopMemberCard>, t: Throwable) {
        // The fallback is built here and emitted to the collector
        MemberCardsDetailCollector()(collector)
    }

    class MemberCardsDetailCollector {

        suspend operator fun invoke(collector: FlowCollector<CrmShopMemberCard>) {
            CrmShopMemberCard().let { collector.emit(it) }
        }
    }
}
