package app.brivanor

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

import app.brivanor.info.MemberPersonalInfo

/**
 * Error handler of the member personal info flow: sends the empty info, so that the member zone's
 * combined settings still emit.
 */
suspend fun FlowCollector<MemberPersonalInfo>.onMemberPersonalInfoError(e: Throwable) {
    emitAll(flow<MemberPersonalInfo> { memberPersonalInfoCoroutine() })
}

/**
 * Emits a default MemberPersonalInfo holding no fetched data.
 */
suspend fun FlowCollector<MemberPersonalInfo>.memberPersonalInfoCoroutine() {
    emit(MemberPersonalInfo())
}
