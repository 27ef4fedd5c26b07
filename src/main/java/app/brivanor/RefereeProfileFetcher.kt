/*
 * Loads a member's referral profile on the IO dispatcher, then emits one EmployeeReferralInfo to
 * the given collector. The info is filled in only when the call returns API0001 and the profile
 * has a non-empty scan-code URL; otherwise it is built with false alone.
 */
package app.brivanor

import app.webapi.AppRefereeProfileCoroutine
import com.torlanix.data.model.referee.LocationRefereeSetting
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import referee.EmployeeReferralInfoWrapper as EmployeeReferralInfo

class RefereeProfileFetcher(
    private val memberId: Int,
    private val flowCollector: FlowCollector<EmployeeReferralInfo>,
) {
    suspend fun fetch() {
        // Only the request runs on IO; the emit below happens back in the caller's context.
        val result = withContext(Dispatchers.IO) {
            AppRefereeProfileCoroutine(memberId)()
        }
        val emitted = if (result.returnCode == LocationRefereeSetting.ReturnCode.API0001) {
            val profile = result.data?.employeeProfile
            val scanCodeUrl = profile?.scanCodeUrl

            // A null or empty URL counts as unavailable even when the call succeeded.
            if (scanCodeUrl.isNullOrEmpty()) {
                EmployeeReferralInfo(false)
            } else {
                EmployeeReferralInfo(
                    true,
                    profile?.name ?: "",
                    profile?.code ?: "",
                    scanCodeUrl
                )
            }
        } else {
            EmployeeReferralInfo(false)
        }
        flowCollector.emit(emitted)
    }
}
