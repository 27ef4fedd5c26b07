/*
 * Flow collector that stores each emitted trades summary in a shared Ref holder, overwriting any
 * earlier value, so the holder keeps the latest one.
 */
package app.brivanor

import com.torlanix.data.model.brivanor.MemberLocationTradesSummaryRoot
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class TradesSummaryCollector(private val result: Ref.ObjectRef<MemberLocationTradesSummaryRoot?>) : FlowCollector<MemberLocationTradesSummaryRoot> {
    override suspend fun emit(value: MemberLocationTradesSummaryRoot) {
        result.element = value
    }
}
