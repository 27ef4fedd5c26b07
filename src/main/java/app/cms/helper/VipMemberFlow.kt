/*
 * Ignores the Throwable and emits a VipMemberDataRoot built from two empty strings and null.
 */
package app.cms.helper

import com.torlanix.data.model.brivanor.VipMemberDataRoot
import kotlinx.coroutines.flow.FlowCollector

class VipMemberFlow {

    suspend operator fun invoke(collector: FlowCollector<VipMemberDataRoot>, t: Throwable) {
        VipMemberDataRoot("", "", null).let { collector.emit(it) }
    }
}
