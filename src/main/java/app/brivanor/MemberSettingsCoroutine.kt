package app.brivanor

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

import member.MemberPersonalInfo

/** Error handler of the member personal info flow; the fallback flow it builds is not collected. */
suspend fun FlowCollector<MemberPersonalInfo>.onMemberPersonalInfoError(e: Throwable) {
    flow<MemberPersonalInfo> { memberPersonalInfoCoroutine() }
}

/**
 * Emits a default MemberPersonalInfo holding no fetched data.
 */
suspend fun FlowCollector<MemberPersonalInfo>.memberPersonalInfoCoroutine() {
    emit(MemberPersonalInfo())
}
