/*
 * Emits one default-constructed MemberLocationTradesSummaryRoot to the collector on each collect
 * call, then returns.
 */
package app.brivanor

import com.torlanix.data.model.brivanor.MemberLocationTradesSummaryRoot
import kotlinx.coroutines.flow.FlowCollector

class VipMemberSettingsSummaryFlow {
    suspend fun collect(collector: FlowCollector<MemberLocationTradesSummaryRoot>) {
        collector.emit(MemberLocationTradesSummaryRoot())
    }
}
