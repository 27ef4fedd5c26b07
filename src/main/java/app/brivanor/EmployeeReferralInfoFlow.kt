package app.brivanor

import referee.EmployeeReferralInfoWrapper as EmployeeReferralInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class EmployeeReferralInfoFlow {

    /**
     * 只建立帶預設值的 flow，不會發送給 [collector]
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun onError(collector: FlowCollector<EmployeeReferralInfo>, throwable: Throwable) {
        EmployeeReferralEmptyFlow().create()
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
