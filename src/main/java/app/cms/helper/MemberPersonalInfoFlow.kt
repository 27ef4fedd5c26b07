/*
 * Turns a failure into a default MemberPersonalInfo: the outer invoke ignores the Throwable and
 * has the nested collector emit a single default-constructed instance.
 */
package app.cms.helper

import app.brivanor.info.MemberPersonalInfo
import kotlinx.coroutines.flow.FlowCollector

class MemberPersonalInfoFlow {

    suspend operator fun invoke(collector: FlowCollector<MemberPersonalInfo>, t: Throwable) {
        // The fallback emits to the collector
        MemberPersonalInfoCollector()(collector)
    }

    class MemberPersonalInfoCollector {

        suspend operator fun invoke(collector: FlowCollector<MemberPersonalInfo>) {
            MemberPersonalInfo().let { collector.emit(it) }
        }
    }
}
