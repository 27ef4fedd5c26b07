package app.brivanor

import referee.EmployeeReferralInfoWrapper as EmployeeReferralInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class EmployeeReferralInfoFlow {

    /**
     * Sends the default (no referral) info to [collector], so that the member zone's combined
     * settings still emit when the referral request fails.
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun onError(collector: FlowCollector<EmployeeReferralInfo>, throwable: Throwable) {
        collector.emitAll(EmployeeReferralEmptyFlow().create())
    }

    /**
     * create() returns a cold flow that emits a single default EmployeeReferralInfo each time it
     * is collected.
     */
    class EmployeeReferralEmptyFlow {
        fun create(): Flow<EmployeeReferralInfo> {
            return flow {
                emit(EmployeeReferralInfo())
            }
        }
    }
}
